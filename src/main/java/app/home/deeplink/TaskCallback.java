package app.home.deeplink;

import app.net.support.BaseObserver;

import c.a.w.a_2;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;

public class TaskCallback extends BaseObserver<VmResultString>{
    public final DeepLinkTask owner;
    public TaskCallback(DeepLinkTask  owner,a_2 disposables){
        super(disposables);
        this.owner = owner;
    }
    @Override
    public void onSuccess(VmResultString data) {
        BaseFragment fragment = owner.fragment;
        if (fragment instanceof HomeGame) {
            ((HomeGame) fragment).onTaskFinished(owner.taskId);
        }
    }
}
