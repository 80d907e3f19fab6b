/*
 * A BundleFactory lets code that works from bundles build the launcher. The launcher's open method
 * hands the URL to whatever app can view it.
 */
package app.home.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.base.controller.BaseFragment;

import core.shared.kit.factory.BundleFactory;

/** Opens a reading task's page outside the app, in the user's browser. */
public class ReadTaskLauncher {
    /**
     * create ignores the bundle, so every launcher it makes is the same.
     */
    public static BundleFactory<ReadTaskLauncher> factory = new BundleFactory<ReadTaskLauncher>() {
        @Override
        public ReadTaskLauncher create(Bundle bundle) {
            return new ReadTaskLauncher();
        }
    };

    public void open(BaseFragment fragment, String url, String time, int taskId) {
        // A malformed URL, or no app able to view it, makes startActivity throw to the caller.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
