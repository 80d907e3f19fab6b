/*
 * Through CacheManager, empties the internal cache folder and, when it exists, the external cache
 * folder.
 */
package lib.base.kit.storage;

import android.content.Context;

import lib.base.kit.image.CacheManager;

/** Empties the app's cache folders. */
public class CacheCleaner {

    public static void clean(Context context, boolean keepDir) {
        // The internal cache always keeps its folder; keepDir applies only to the external cache
        // below.
        CacheManager.getInstance().delete(context.getCacheDir().getAbsolutePath(), true);
        // getExternalCacheDir returns null when shared storage is unavailable, and in that case
        // the external step is skipped.
        if (context.getExternalCacheDir() != null) {
            CacheManager.getInstance().delete(context.getExternalCacheDir().getAbsolutePath(), keepDir);
        }
    }
}
