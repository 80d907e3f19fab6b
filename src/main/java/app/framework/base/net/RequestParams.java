/*
 * A chainable builder over a map that keeps insertion order, so query fields go out in the order
 * they were put.
 */
package app.framework.base.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** The query or form fields of one request, in the order they were put. */
public class RequestParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static RequestParams create() {
        return new RequestParams();
    }

    public RequestParams put(String key, Object value) {
        // Putting a key again replaces its value but keeps the key's first position.
        params.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        // Hands out the live map, not a copy, so later puts still change what the caller holds.
        return params;
    }
}
