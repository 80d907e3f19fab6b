/*
 * Click listener that forwards at most one click per second, counted separately for each listener
 * instance.
 */
package app.ui.click;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        long curMs = calendar.getTimeInMillis();
        // Only accepted clicks update lastClickTime, so clicks at t, t+800 and t+1200 ms run,
        // skip, run.
        if (curMs - lastClickTime > 1000) {//大于1秒允许点击
            lastClickTime = curMs;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
