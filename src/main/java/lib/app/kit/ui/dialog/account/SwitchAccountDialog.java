/*
 * Shows a system alert over the fragment's host activity. Only the positive button runs confirm;
 * the negative button, whose listener is null, and a cancel both just close the dialog.
 */
package lib.app.kit.ui.dialog.account;

import android.app.AlertDialog;

import com.android.base.controller.BaseFragment;

/** Asks before signing the user out to switch accounts. */
public class SwitchAccountDialog {

    public static void show(BaseFragment fragment, Runnable confirm) {
        new AlertDialog.Builder(fragment.hostActivity())
                .setMessage("确定退出当前账号吗？")
                .setPositiveButton("确定", (dialog, which) -> confirm.run())
                .setNegativeButton("取消", null)
                .show();
    }
}
