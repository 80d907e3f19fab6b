/*
 * Every path into or out of the page runs on the main thread through post, as WebView calls must.
 * Strings are put into scripts with JSONObject.quote, which makes them quoted, escaped literals,
 * so message text cannot break the script.
 */
package com.android.base.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import shared.base.common.callback.CallBack;

/**
 * A web view that talks with its page. The page sends a message with
 * {@code NativeBridge.send(json, callbackId)}; the default handler answers through the callback,
 * which calls {@code window.bridgeCallback(callbackId, answer)}. {@link #callHandler(String)}
 * hands the page a message through {@code window.bridgeReceive(json)}.
 */
public class BridgeWebView extends WebView {

    public interface BridgeHandler {
        void handler(String data, CallBack function);
    }

    private BridgeHandler defaultHandler;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Exposes this object to the page as NativeBridge; only methods marked
        // @JavascriptInterface can be called from there.
        addJavascriptInterface(this, "NativeBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Sends a message to the page. */
    public void callHandler(String json) {
        // The window.bridgeReceive check makes the call do nothing on a page that defines no
        // receiver.
        post(() -> evaluateJavascript("window.bridgeReceive && window.bridgeReceive(" + JSONObject.quote(json) + ")", null));
    }

    /** The page's messages arrive here, on the bridge thread; they are handled on the main thread. */
    @JavascriptInterface
    public void send(String data, String callbackId) {
        post(() -> receive(data, callbackId));
    }

    public void receive(String data, String callbackId) {
        // With no handler set, the message is dropped and the page's callback never fires.
        if (defaultHandler == null) return;
        // String.valueOf turns a null id or answer into the text null before quoting, so the
        // script still parses. Each answer is evaluated as its own posted script.
        defaultHandler.handler(data, answer -> post(() -> evaluateJavascript("window.bridgeCallback && window.bridgeCallback("
                + JSONObject.quote(String.valueOf(callbackId)) + "," + JSONObject.quote(String.valueOf(answer)) + ")", null)));
    }
}
