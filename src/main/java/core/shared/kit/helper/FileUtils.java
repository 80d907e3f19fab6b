/*
 * Removes a file or a whole tree depth-first, deleting each folder's children before the folder
 * itself, because a folder must be empty for File.delete to remove it. Null or missing input
 * returns at once, and the boolean that each delete returns is not checked.
 */
package core.shared.kit.helper;

import java.io.File;

public class FileUtils {

    /** Deletes a file, or a folder with all it holds. */
    public static void delete(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
