package com.meltezo.adsdkgroup.model;

/*
 * Stand-in for the ad SDK group, which is not served: a loaded ad: a plain placeholder that says it is one.
 */
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sdk.ad.listener.AdEventListener;
import sdk.ad.listener.DislikeListener;
import sdk.ad.listener.DownloadListener;

public class CAdData {
    protected final int posId;
    protected final int renderType;
    protected final int adType;
    protected boolean destroyed;
    protected AdEventListener adEventListener;
    protected DownloadListener downloadListener;
    protected DislikeListener dislikeListener;

    public CAdData(int posId, int renderType, int adType) {
        this.posId = posId;
        this.renderType = renderType;
        this.adType = adType;
    }

    public Object getAdEntity() {
        return destroyed ? null : this;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return "Ad " + posId;
    }

    public String getDescription() {
        return "Placeholder ad";
    }

    /** The ad as one view, as the SDK draws it. */
    public View getAdView(Context context) {
        TextView view = new TextView(context);
        view.setText(getTitle());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(40, 90, 160));
        view.setMinHeight(120);
        return view;
    }

    public void registerClickView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (adEventListener != null) adEventListener.onAdClick(v);
            });
        }
        if (adEventListener != null) container.post(() -> adEventListener.onAdShow());
    }

    public void setAdEventListener(AdEventListener listener) {
        this.adEventListener = listener;
    }

    public void setDownLoadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setDislikeListener(DislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
