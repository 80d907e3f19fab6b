/*
 * Posts one ongoing, low-importance notification that opens MainActivity when tapped. It also
 * opens the system notification settings for this app. The single instance holds no state, and
 * show creates its channel every time, so callers need no setup step first.
 */
package core.client.app.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.controller.MainActivity;

import app.framework.base.info.AppInfo;

/** The app's resident notification, and the way to its notification settings. */
public class NotificationHelper {
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Without the package extra the settings screen cannot tell which app to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /** Shows the ongoing notification that brings the user back to the app. */
    public void show(Context context, String channelId, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists keeps the user's settings for it, so calling show
        // again is harmless.
        manager.createNotificationChannel(new NotificationChannel(channelId, AppInfo.get().getAppName(), NotificationManager.IMPORTANCE_LOW));
        // Request code 0 and a fixed intent make every call reuse the same PendingIntent.
        // FLAG_IMMUTABLE is required on newer Android versions.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(AppInfo.get().getAppName())
                .setContentIntent(open)
                .setOngoing(true)
                .build();
        // A second notify with the same id replaces the earlier notification instead of adding
        // one.
        manager.notify(notificationId, notification);
    }
}
