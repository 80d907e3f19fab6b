/*
 * Static entry points that tie the session to pages. syncUser pulls account data from the server
 * and stores it on App's user. The other methods end the session or switch the page that
 * MainActivity shows.
 */
package app.home.deeplink;

import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.application.User;
import com.bravatro.xingfuyouyu.controller.MainActivity;
import com.bravatro.xingfuyouyu.controller.homes.HomeTask;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.game.fragment.HomeProfile;
import com.bravatro.xingfuyouyu.game.model.VmAccountInfo;

import app.ad.manager.AdManager;
import app.net.api.UserApi;
import app.net.support.BaseObserver;

/** The user's session as the pages see it. */
public class LoginHelper {

    /** Refreshes the stored user from the server's account data, and hands it to the ad SDK. */
    public static void syncUser() {
        UserApi.getInstance().fetchAccountInfo().subscribe(new BaseObserver<VmAccountInfo>() {
            @Override
            public void onSuccess(VmAccountInfo info) {
                // An answer without userData leaves the stored user as it was, and the ad SDK is
                // not told anything.
                if (info.userData == null) return;
                User user = App.user();
                user.setUserId(info.userData.userId);
                user.setNickName(info.userData.nickName);
                user.setPhotoUrl(info.userData.photoUrl);
                user.setAnonymous(info.userData.anonymousUser);
                user.setRestricted(info.userData.isRestricted);
                // The ad SDK is updated only after every field is set and saved, and only when the
                // request succeeded.
                user.save();
                AdManager.updateUser();
            }
        });
    }

    /** Ends the session and sends the user to sign in again. */
    public static void logoutWithReason(String reason) {
        // The session ends first, so the sign-in page opens with no user left.
        App.logout();
        MainActivity.open(Login.newLogin(false));
    }

    /** The lucky wheel lives in the home game: back to it. */
    public static void showLuckyTab() {
        MainActivity.backToHome();
    }

    public static void showTaskTab() {
        MainActivity.open(HomeTask.newInstance());
    }

    public static void showProfileTab() {
        MainActivity.open(HomeProfile.newInstance());
    }
}
