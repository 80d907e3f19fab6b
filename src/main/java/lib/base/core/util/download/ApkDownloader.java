/*
 * Queues an APK download with the system DownloadManager and returns at once with the id the
 * manager assigns. The transfer itself runs in the system service, and its notification stays
 * after the download completes.
 */
package lib.base.core.util.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.android.base.application.BaseApp;

/** Downloads an app package with the system's download manager. */
public class ApkDownloader {
    private static final ApkDownloader INSTANCE = new ApkDownloader();

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    public long download(String url) {
        Uri uri = Uri.parse(url);
        // The file is named after the URL's last path segment and saved in the public Downloads
        // folder, so a URL path ending in /files/app.apk is saved as Downloads/app.apk.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) BaseApp.instance().getSystemService(Context.DOWNLOAD_SERVICE);
        // A caller needs the returned id to query this download or remove it through the same
        // manager.
        return manager.enqueue(request);
    }
}
