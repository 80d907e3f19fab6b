/*
 * Observer for the finish-task request sent by DeepLinkTask. On success it tells a HomeGame host
 * that the owner's task id is complete; any other host gets no callback. The disposables passed to
 * BaseObserver come from that host fragment.
 */
package app.home.deeplink;

import app.net.support.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;

public class TaskCallback extends BaseObserver<VmResultString>{
    public final DeepLinkTask owner;
    public TaskCallback(DeepLinkTask  owner,CompositeDisposable disposables){
        super(disposables);
        this.owner = owner;
    }
    @Override
    public void onSuccess(VmResultString data) {
        BaseFragment fragment = owner.fragment;
        if (fragment instanceof HomeGame) {
            ((HomeGame) fragment).onComplete(owner.taskId);
        }
    }
}
