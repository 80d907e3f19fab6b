/*
 * Shows an H5 page in a BridgeWebView inside a fragment. newInstance stores the URL. onInit finds
 * the views, then shows or hides the title bar through showsActionBar and sends link loads to
 * DeepLinkRouter. It also puts page titles into the title bar, hands default bridge messages to
 * JsBridgeData with this fragment as host, and only then loads the URL. Back presses walk the web
 * history first, and the web view is destroyed with the fragment's view.
 */
package com.bravatro.xingfuyouyu.support_tech.browser;

import android.view.View;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.android.base.jsbridge.BridgeWebView;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.support_tech.browser.js.JsBridgeData;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.home.deeplink.DeepLinkRouter;
import lib.base.core.web.BridgeWebViewClient;

/** An H5 page of the app, under a title bar. */
public class BrowserManor extends BaseFragment {
    public String pageUrl;
    public BridgeWebView webView;
    public TextView titleText;
    public TextView progressText;
    public View countdownLayout;
    public TextView countdownText;

    public static BrowserManor newInstance(String url) {
        BrowserManor browser = new BrowserManor();
        browser.pageUrl = url;
        return browser;
    }

    @Override
    public int layoutId() {
        return R.layout.browser_manor;
    }

    /**
     * Subclasses override this to hide the bar; BrowserNoActionBar returns false.
     */
    protected boolean showsActionBar() {
        return true;
    }

    @Override
    public void onInit() {
        webView = (BridgeWebView) findView(R.id.webView);
        titleText = (TextView) findView(R.id.titleText);
        progressText = (TextView) findView(R.id.progressText);
        countdownLayout = findView(R.id.countdownLayout);
        countdownText = (TextView) findView(R.id.countdownText);
        findView(R.id.actionBar).setVisibility(showsActionBar() ? View.VISIBLE : View.GONE);
        findView(R.id.backButton).setOnClickListener(v -> back());
        // Delegates to the fragment's own method, so a subclass can change link handling without
        // replacing the client.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BrowserManor.this.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleText.setText(title);
            }
        });
        webView.setDefaultHandler((data, function) -> JsBridgeData.parse(data).handleCall(this, function, null));
        webView.loadUrl(pageUrl);
    }

    /** ne:// links go to the router; any other address loads here. */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return DeepLinkRouter.handleLink(this, url, false);
    }

    public void reload() {
        webView.reload();
    }

    /**
     * Returning false leaves the back press to the caller once the web history is used up.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Null-checked because onInit may not have run. The web view is destroyed before super
        // tears down the rest of the view.
        if (webView != null) webView.destroy();
        super.onDestroyView();
    }
}
