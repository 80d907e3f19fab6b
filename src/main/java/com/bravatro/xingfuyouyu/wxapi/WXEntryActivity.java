/*
 * Receives WeChat callbacks and passes them to every handler in a static list. onCreate and
 * onNewIntent both hand the intent to the API from WxAuthHelper, with this activity as the
 * handler. They then finish at once, so the activity shows no screen.
 */
package com.bravatro.xingfuyouyu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.client.core.wechat.WxAuthHelper;

/** WeChat starts this activity with its answer; every registered handler hears it. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Copy-on-write, so a handler can add or remove itself while a callback loop iterates without
     * a ConcurrentModificationException.
     */
    private static final List<IWXAPIEventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void add(IWXAPIEventHandler handler) {
        // A handler already in the list is not added again, so it hears each answer once.
        // Registrations are static and last until remove.
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public static void remove(IWXAPIEventHandler handler) {
        handlers.remove(handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxAuthHelper.createApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls return the newest one, not the launch
        // intent.
        setIntent(intent);
        WxAuthHelper.createApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        for (IWXAPIEventHandler handler : handlers) handler.onReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        for (IWXAPIEventHandler handler : handlers) handler.onResp(resp);
    }
}
