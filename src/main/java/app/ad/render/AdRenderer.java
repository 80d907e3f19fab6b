/*
 * Draws ads in a fixed order that subclasses cannot change. render clears the container, asks the
 * subclass for a view through createView, gives it a shared id, adds it, and then runs the
 * optional onRendered hook. Subclasses only build the view. Callers set the hooks before calling
 * render, because a hook set later misses that render.
 */
package app.ad.render;

import android.view.View;
import android.view.ViewGroup;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.model.CAdData;

/** Draws a loaded ad into its container, then says it is drawn. */
public abstract class AdRenderer {
    protected Runnable onRendered;
    protected Runnable onClosed;

    public void setOnRendered(Runnable onRendered) {
        this.onRendered = onRendered;
    }

    public void setOnClosed(Runnable onClosed) {
        this.onClosed = onClosed;
    }

    public void render(CAdData ad, BaseFragment fragment, ViewGroup container) {
        // Clearing first keeps exactly one ad view in the container, so the fixed id found there
        // is always the current ad.
        container.removeAllViews();
        View view = createView(ad, fragment, container);
        view.setId(com.bravatro.xingfuyouyu.R.id.meltezoAdView);
        container.addView(view);
        if (onRendered != null) onRendered.run();
    }

    protected abstract View createView(CAdData ad, BaseFragment fragment, ViewGroup container);
}
