/*
 * Inflates the app's own ad layout and fills its title and description text views from the ad
 * data; AdRenderer does the rest.
 */
package app.ad.render;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.R;
import com.meltezo.adsdkgroup.model.CAdData;

/** An ad the app draws itself from the ad's title and text. */
public class NativeAdRenderer extends AdRenderer {

    @Override
    protected View createView(CAdData ad, BaseFragment fragment, ViewGroup container) {
        // attachToRoot is false because render adds the view itself after setting its id;
        // attaching here would give it a parent before that addView.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_native, container, false);
        ((TextView) view.findViewById(R.id.adTitle)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.adDescription)).setText(ad.getDescription());
        return view;
    }
}
