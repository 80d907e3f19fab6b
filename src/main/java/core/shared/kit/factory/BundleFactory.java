/*
 * get builds the object once by calling create with a new empty Bundle, under the instance's lock
 * so that parallel first calls don't both create it; a null result is not kept, so create runs
 * again on the next call.
 */
package core.shared.kit.factory;

import android.os.Bundle;

/** Makes its object once, from an empty bundle, on first use. */
public abstract class BundleFactory<T> {
    private T instance;

    public abstract T create(Bundle bundle);

    public synchronized T get() {
        if (instance == null) instance = create(new Bundle());
        return instance;
    }
}
