package sdk.ad.listener;

/*
 * Stand-in for the ad SDK group, which is not served: the download of an advertised app.
 */
public interface DownloadListener {
    void onIdle();

    void onDownLoadStart(String totalBytes, String mimeType);

    void onDownloading(long percent, long totalBytes);

    void onDownloadPaused();

    void onDownloadFailed();

    void onDownloadFinished();

    void onInstalled();
}
