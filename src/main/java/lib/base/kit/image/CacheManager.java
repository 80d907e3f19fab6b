/*
 * One shared instance clears Glide's memory cache and deletes cache folders on disk through
 * FileUtils.
 */
package lib.base.kit.image;

import com.bumptech.glide.Glide;

import com.android.base.application.BaseApp;

import java.io.File;

import core.shared.kit.helper.FileUtils;

/** The app's picture cache and cache folders. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Empties the pictures held in memory. */
    public void clear() {
        // Glide requires clearMemory to run on the main thread. The disk cache is left as it is.
        Glide.get(BaseApp.instance()).clearMemory();
    }

    /** Deletes what the folder holds, and the folder too unless keepDir. */
    public void delete(String path, boolean keepDir) {
        File dir = new File(path);
        // With keepDir only the children are deleted and the folder stays. A path that is missing
        // or is not a folder lists as null, so nothing is removed.
        if (keepDir) {
            File[] children = dir.listFiles();
            if (children != null) for (File child : children) FileUtils.delete(child);
        } else {
            FileUtils.delete(dir);
        }
    }
}
