/*
 * Holds the folder name that StoragePaths joins to the external storage root.
 */
package lib.base.kit.util.file;

public class CacheConfig {
    /** The app's folder in shared storage. */
    public static String cacheDirName = "xingfuyouyu";
}
