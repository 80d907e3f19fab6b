/*
 * Holds one process-wide URL string, which stays empty until setUrl replaces it.
 */
package app.home.deeplink;

public class PendingUrl {

    public static String url = "";

    public static void setUrl(String url) {
        PendingUrl.url = url;
    }

}
