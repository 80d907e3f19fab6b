/*
 * Hosts the home screen as a BridgeWebView page and keeps that page in step with fragment
 * visibility. onInit finds the views, starts a version check and shows a resident notification.
 * The first onVisible calls loadHomePage, which installs the web client, the download listener and
 * the JS handler before loading the page. Later onVisible calls resume the web view and send
 * update and reload messages, while onInvisible sends webLeave and pauses it. A loading overlay
 * covers the page until the page reports pageLoaded, or until five seconds after the page
 * finishes, and completed read tasks are reported to the page through onComplete.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.base.core.helper.NetworkUtils;
import app.base.core.helper.ToastUtil;
import base.util.ViewUtils;
import lib.base.core.util.download.ApkDownloader;
import lib.base.core.web.BridgeWebViewClient;
import base.core.kit.env.EnvConfig;
import base.util.WindowUtils;
import app.base.core.util.StringUtils;
import app.home.deeplink.DeepLinkRouter;
import app.home.deeplink.QueryBuilder;
import app.home.deeplink.UrlHelper;
import app.analytics.AnalyticsEvents;
import app.net.api.UserApi;
import app.net.support.BaseObserver;
import core.client.app.notify.NotificationHelper;

import com.android.base.jsbridge.BridgeWebView;
import com.android.base.net.exception.ApiException;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.controller.MainActivity;
import com.bravatro.xingfuyouyu.controller.base.HomeBase;
import com.bravatro.xingfuyouyu.controller.task.BrowserReadTask;
import com.bravatro.xingfuyouyu.remote.model.VmCheckVersion;
import com.bravatro.xingfuyouyu.support_tech.browser.js.JsBridgeData;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

public class HomeGame extends HomeBase implements BrowserReadTask.TaskCallback {

    public RelativeLayout loadingView;
    public ViewGroup container;
    public BridgeWebView webView;

    /**
     * Each message is built once per call name and reused; toJson turns it into the payload passed
     * to callHandler.
     */
    public JsBridgeData updateHomeData = new JsBridgeData("callH5UpdateHomeUI");
    public JsBridgeData webLeaveData = new JsBridgeData("webLeave");
    public JsBridgeData webReloadData = new JsBridgeData("webReload");
    public JsBridgeData readCompleteData = new JsBridgeData("readComplete");


    public JsBridgeData jsHandler;
    /**
     * Makes the first onVisible load the page instead of resuming a web view that has nothing
     * loaded yet.
     */
    public boolean firstResume = true;

    public static HomeGame newInstance() {
        return new HomeGame();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onInit() {
        AnalyticsEvents.trackPageView("加载页");

        setSwipeBackEnabled(false);
        container = (ViewGroup) findView(R.id.containerList);
        webView = (BridgeWebView) findView(R.id.bridgeWebView);
        loadingView = (RelativeLayout) findView(R.id.loadingView);

        checkAppVersion();

        NotificationHelper.getInstance().show(getContext(), "resident_notification_id", 12);
    }

    public void notifyWebReload() {
        if (webView != null) {
            webView.callHandler(webReloadData.toJson());
        }
    }

    /**
     * Must run before loadUrl so that links, downloads and JS messages go through these handlers;
     * loadHomePage calls it on every load.
     */
    public final void initWebView() {

        webView.setWebViewClient(new BridgeWebViewClient(webView) {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("HomeGame", "====" + url);
                if (DeepLinkRouter.handleLink(HomeGame.this, url, true)) {
                    return true;
                }
                if (!DeepLinkRouter.isHttpUrl(url) && !url.startsWith("ne://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If startActivity throws, the exception is printed and the URL is still
                    // reported as handled, so the web view does not try to load it.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                // Any SSL error cancels the load; there is no path that proceeds.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (loadingView != null) {
                    // Fallback in case the page never sends pageLoaded: the overlay is removed
                    // five seconds after the page finishes, and removeLoadingView does nothing if
                    // it has already run.
                    view.postDelayed(() -> removeLoadingView(), 5000);
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads are ignored once the fragment is detached, because startActivity needs
                // an attached fragment.
                if (!isAdded()) {
                    return;
                }
                // Only the URL suffix is checked: a URL ending in .apk is downloaded inside the
                // app, and anything else is opened by the system.
                if (url.endsWith(".apk")) {
                    ToastUtil.show("开始下载");
                    ApkDownloader.getInstance().download(url);
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });


        //接收js端发来的消息
        webView.setDefaultHandler((data, function) -> {
            JsBridgeData jsData = JsBridgeData.parse(data);
            // pageLoaded is handled here to drop the overlay; every other function name is
            // dispatched through JsBridgeData.handleCall.
            if (StringUtils.isEqual(jsData.func, "pageLoaded")) {
                removeLoadingView();
            } else {
                jsData.handleCall(HomeGame.this, function, jsHandler);
            }
        });
    }

    public void sendWebReload() {
        if (webView != null) {
            webView.callHandler(webReloadData.toJson());
        }
    }

    public final void loadHomePage() {
        initWebView();
        // Production loads the page bundled in the app's assets, and any other environment loads
        // it from a development server. Both add the current time as a time parameter, so each
        // load uses a different URL.
        if (StringUtils.isEqual(EnvConfig.getEnv(), "production")) {
            QueryBuilder query = UrlHelper.buildQuery("file:////android_asset/web-mobile/index.html");
            query.addLong("time", System.currentTimeMillis());
            webView.loadUrl(query.getUrl());
        } else {
            QueryBuilder query = UrlHelper.buildQuery("http://web.example:8644/team/game/web-mobile/index.html");
            query.addLong("time", System.currentTimeMillis());
            webView.loadUrl(query.getUrl());
        }
    }

    /*============================监听网络变化===============================*/
    public final void bindNetworkRetryView() {
        // The retry view appears only when there is no network at call time. A tap reloads the
        // page only if the network has come back; otherwise the retry view stays.
        if (!NetworkUtils.isAvailable()) {
            View retryView = findView(R.id.containerRetry);
            if (retryView == null) {
                return;
            }
            ViewUtils.show(retryView);
            retryView.setOnClickListener(v -> {
                if (NetworkUtils.isAvailable()) {
                    ViewUtils.hide(retryView);
                    reloadWebPage();
                }
            });
        }
    }

    public void reloadWebPage() {
        if (webView != null) webView.reload();
    }

    /*============================观察页面生命周期===============================*/
    @Override
    public void onVisible() {
        super.onVisible();
        WindowUtils.immerse(getActivity());
        WindowUtils.setStatusBarLight(getActivity(), true);
        // After the first time, the page is not reloaded from its URL; the existing page is
        // resumed and told to refresh itself through two bridge messages.
        if (firstResume || webView == null) {
            loadHomePage();
        } else {
            webView.onResume();
            webView.callHandler(updateHomeData.toJson());
            webView.callHandler(webReloadData.toJson());
        }
        firstResume = false;
        bindNetworkRetryView();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (webView != null) {
            webView.callHandler(webLeaveData.toJson());
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    /*============================检查版本信息===============================*/
    public final void checkAppVersion() {
        UserApi.getInstance().fetchVersion().subscribe(new BaseObserver<VmCheckVersion>(disposables) {
            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
            }

            @Override
            public void onSuccess(VmCheckVersion vmCheckVersion) {
                // Assumes the host activity is a MainActivity; the cast throws ClassCastException
                // otherwise.
                vmCheckVersion.showUpdate((MainActivity) hostActivity());
            }
        });
    }

    /**
     * 隐藏加载框
     */
    public final synchronized void removeLoadingView() {
        // synchronized and the null check together make the removal happen at most once, whichever
        // of the pageLoaded message or the five-second timer comes first. Exceptions from
        // removeView are printed and swallowed.
        try {
            if (loadingView != null) {
                container.removeView(loadingView);
                loadingView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete(int taskId) {
        // The task id is added to the shared readComplete message, and then the whole message is
        // sent to the page; webView must already exist when a task completes.
        readCompleteData.putParam("taskId", taskId);
        webView.callHandler(readCompleteData.toJson());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
