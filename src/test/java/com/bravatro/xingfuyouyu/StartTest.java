/*
 * Starts the app from cold under native graphics and checks the first page a user lands on, with
 * and without a stored account. Native graphics lets screenshot draw the real decor view into a
 * bitmap.
 */
package com.bravatro.xingfuyouyu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bravatro.xingfuyouyu.controller.splash.Splash;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;
import com.bravatro.xingfuyouyu.game.overlay.OverlayInstallAgreement;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/** The start: Android creates the application, then the launcher activity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestSupport {

    @Test
    public void newUserSeesSplashThenLogin() throws Exception {
        launch();
        // Right after launch the top page must be the splash; the cast fails if another page comes
        // first.
        Splash splash = (Splash) top();
        // With the audit gate off, the splash ad shows until it times out.
        waitUntil("splash ad", () -> splash.adContainer != null && splash.adContainer.getChildCount() == 1);
        // The splash stays on top while its ad is shown.
        assertTrue(top() == splash);
        // A new user meets the agreement first, over the login page.
        waitUntil("login", () -> top() instanceof OverlayInstallAgreement);
        // The agreement overlay is hosted by the login page, so login is what lies beneath it.
        assertTrue(((OverlayInstallAgreement) top()).hostFragment instanceof Login);
        System.out.println("Page on top: " + top().getClass().getName());
        screenshot(new File("target/screen.png"));
    }

    @Test
    public void storedUserSeesHomeGame() {
        // With a stored WeChat account, the launch ends on the game home page.
        storeWechatUser();
        launch();
        waitUntil("home", () -> top() instanceof HomeGame);
    }

    /**
     * Draws the decor view at its laid-out size into an ARGB bitmap and writes it as a PNG at
     * quality 100. A zero width or height makes createBitmap throw, and the target directory must
     * already exist.
     */
    private void screenshot(File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
