/*
 * Both guides show the same two-button alert with different messages. Confirming runs go, and
 * cancelling only closes the dialog.
 */
package core.client.app.widget.dialog.task;

import android.app.AlertDialog;

import com.android.base.controller.BaseFragment;

/** Tells the user what a task asks of them before sending them to do it. */
public class TaskGuideDialog {

    /** step: which of the guide's steps this is. */
    public static void showNotificationGuide(BaseFragment fragment, Runnable go, int step) {
        show(fragment, "打开通知，及时领取任务奖励", go);
    }

    public static void showCheckAppGuide(BaseFragment fragment, Runnable go) {
        show(fragment, "打开应用并体验，返回后领取奖励", go);
    }

    private static void show(BaseFragment fragment, String message, Runnable go) {
        new AlertDialog.Builder(fragment.hostActivity())
                .setMessage(message)
                .setPositiveButton("去完成", (dialog, which) -> go.run())
                .setNegativeButton("取消", null)
                .show();
    }
}
