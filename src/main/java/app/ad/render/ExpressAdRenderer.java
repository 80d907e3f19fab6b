/*
 * Hands back the view the ad SDK builds for the container's context, unchanged; render then tags
 * it and adds it.
 */
package app.ad.render;

import android.view.View;
import android.view.ViewGroup;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.model.CAdData;

/** An ad the SDK draws whole. */
public class ExpressAdRenderer extends AdRenderer {

    @Override
    protected View createView(CAdData ad, BaseFragment fragment, ViewGroup container) {
        return ad.getAdView(container.getContext());
    }
}
