/*
 * Shows short toasts on the application context, so the toast does not need any page to be alive.
 */
package app.base.core.helper;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.android.base.application.BaseApp;

public class ToastUtil {

    public static void show(CharSequence text) {
        // A null text shows nothing instead of failing.
        if (text == null) return;
        Toast.makeText(BaseApp.instance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        show(BaseApp.instance().getString(resId));
    }
}
