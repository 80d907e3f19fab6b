/*
 * Answers whether a network is connected, using the application context's ConnectivityManager.
 */
package app.base.core.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.base.application.BaseApp;

public class NetworkUtils {

    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.instance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline, so the method answers
        // false rather than throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
