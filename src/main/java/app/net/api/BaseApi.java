/*
 * Shared helpers for the API singletons: two URL builders that put a configured host in front of a
 * relative path, and a factory that creates Retrofit service proxies from the shared ApiClient.
 */
package app.net.api;

import app.framework.base.net.ApiClient;
import app.framework.base.net.ApiHosts;

public class BaseApi {
    public static String apiUrl(String url) {
        return ApiHosts.baseUrl() + url;
    }

    public static String altApiUrl(String url) {
        return ApiHosts.altBaseUrl() + url;
    }

    public <T> T createService(Class<T> service) {
        return ApiClient.instance().create(service);
    }

}
