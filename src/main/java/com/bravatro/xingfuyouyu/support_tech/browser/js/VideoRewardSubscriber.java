package com.bravatro.xingfuyouyu.support_tech.browser.js;

import app.net.support.BaseObserver;

import reactive.core.disposable.DisposableGroup;

import com.bravatro.xingfuyouyu.remote.model.VmResultString;

/**
 * Sends "success" to JS once watchAdTask succeeds. Nothing here sends "fail" on a server error.
 */
public class VideoRewardSubscriber extends BaseObserver<VmResultString> {
    public final VideoTaskCallback outer;

    public VideoRewardSubscriber(VideoTaskCallback videoTaskCallback, DisposableGroup fragmentListener) {
        super(fragmentListener);
        outer = videoTaskCallback;
    }

    @Override
    public void onSuccess(VmResultString vmResultString) {
        outer.callback.onCallBack("success");
    }
}
