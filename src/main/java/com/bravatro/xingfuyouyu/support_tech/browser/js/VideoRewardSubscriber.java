/*
 * Observer for the server request made after a video task reward. On success it sends "success" to
 * the page through the CallBack held by its VideoTaskCallback. It is bound to the fragment's
 * disposables through BaseObserver.
 */
package com.bravatro.xingfuyouyu.support_tech.browser.js;

import app.net.support.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;

import com.bravatro.xingfuyouyu.remote.model.VmResultString;

public class VideoRewardSubscriber extends BaseObserver<VmResultString> {
    public final VideoTaskCallback task;

    public VideoRewardSubscriber(VideoTaskCallback videoTaskCallback, CompositeDisposable disposables) {
        super(disposables);
        task = videoTaskCallback;
    }

    @Override
    public void onSuccess(VmResultString vmResultString) {
        task.callback.onCallBack("success");
    }
}
