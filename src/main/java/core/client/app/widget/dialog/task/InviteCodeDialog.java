/*
 * Shows an alert with one text field. On confirm, the trimmed code goes to
 * ApprenticeApi.bindToMaster. On success a toast appears and the listener is told. The fragment's
 * disposables go to the observer, so the request is tied to that fragment.
 */
package core.client.app.widget.dialog.task;

import android.app.AlertDialog;
import android.widget.EditText;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;

import app.base.core.helper.ToastUtil;
import app.net.api.ApprenticeApi;
import app.net.support.BaseObserver;
import core.common.OnBindSuccessListener;

/** Asks for the code of the friend who invited the user, and binds it. */
public class InviteCodeDialog {

    public static void show(BaseFragment fragment, OnBindSuccessListener listener) {
        EditText input = new EditText(fragment.hostActivity());
        input.setHint("请输入邀请码");
        new AlertDialog.Builder(fragment.hostActivity())
                .setTitle("填写邀请码")
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    String code = input.getText().toString().trim();
                    // A blank or all-space code only shows a toast. The dialog still closes,
                    // because AlertDialog buttons dismiss on click.
                    if (code.isEmpty()) {
                        ToastUtil.show("请输入邀请码");
                        return;
                    }
                    // Only success is handled here; failures go to BaseObserver's own handling.
                    ApprenticeApi.getInstance().bindToMaster(code).subscribe(new BaseObserver<VmResultString>(fragment.disposables()) {
                        @Override
                        public void onSuccess(VmResultString value) {
                            ToastUtil.show("绑定成功！");
                            // The listener is optional and is skipped when null.
                            if (listener != null) listener.onBindSuccess();
                        }
                    });
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
