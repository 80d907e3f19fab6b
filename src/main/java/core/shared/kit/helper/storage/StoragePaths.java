/*
 * Builds the app's folder path once, at class load, from the external storage root, the separator
 * and CacheConfig.cacheDirName, so a later change to that name leaves rootDir as it was.
 */
package core.shared.kit.helper.storage;

import android.os.Environment;

import java.io.File;

import lib.base.kit.util.file.CacheConfig;

public class StoragePaths {
    public static String rootDir = Environment.getExternalStorageDirectory() + File.separator + CacheConfig.cacheDirName;
}
