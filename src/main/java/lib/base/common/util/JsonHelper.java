/*
 * Holds one Gson in a process-wide singleton. toJson and fromJson pass straight through to it, so
 * every caller gets Gson's default settings.
 */
package lib.base.common.util;

import com.google.gson.Gson;

public class JsonHelper {
    private static final JsonHelper INSTANCE = new JsonHelper();
    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
