/*
 * Produces URLs carrying the common query parameters through the shared QueryBuilder, from a path
 * either as given or prefixed with the environment base url.
 */
package app.home.deeplink;

import base.core.kit.env.EnvConfig;

public class UrlHelper {

    public static String buildSignedUrl(String path) {
        QueryBuilder helper = QueryBuilder.obtain(path);
        helper.addCommonParams();
        return helper.getUrl();
    }

    public static String buildUrlWithBase(String path) {
        // Plain concatenation, so any separating slash must come from the base url or the path.
        String url = EnvConfig.getBaseUrl() + path;
        QueryBuilder helper = QueryBuilder.obtain(url);
        helper.addCommonParams();
        return helper.getUrl();
    }


    public static QueryBuilder buildQuery(String path) {
        QueryBuilder helper = QueryBuilder.obtain(path);
        helper.addCommonParams();
        return helper;
    }
}
