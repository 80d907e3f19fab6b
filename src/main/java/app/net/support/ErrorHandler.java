/*
 * Maps an ApiException code to a reaction the user sees: 401 logs the user out with a reason, the
 * listed network and data codes show fixed toasts, and any other code shows the exception's
 * display message.
 */
package app.net.support;

import app.home.deeplink.LoginHelper;
import app.base.core.helper.ToastUtil;

import com.android.base.net.exception.ApiException;

public class ErrorHandler {
    /**
     * Returns true for the listed codes and false only for the default case, which still shows a
     * toast; BaseObserver does not use the result.
     */
    public static boolean handleApiError(ApiException e) {
        switch (e.getCode()) {
            case 401:
                // 在新机上登录，旧设备自动登出
                LoginHelper.logoutWithReason("OTHER_DEVICE_LOGIN");
                return true;
            case 1001:
            case 1003:
                ToastUtil.show("网络错误，请稍后重试");
                return true;

            case 1000:
                ToastUtil.show("获取数据失败，请稍后再试");
                return true;
            case -1:
                ToastUtil.show(e.getDisplayMessage());
                return true;
            case 1002:
                ToastUtil.show("当前网络不可用，请检查网络连接");
                return true;

            default:
                ToastUtil.show(e.getDisplayMessage());
                return false;
        }
    }
}
