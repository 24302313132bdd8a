/*
 * Deletes a file or a whole directory tree by path, and tests whether a path exists.
 */
package app.util2;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    /**
     * 删除path对应文件夹或文件
     * 注意需传入绝对路径
     *
     * @param path 绝对路径
     * @return true:删除成功; false:删除失败
     */
    public static boolean deleteRecursively(String path) {
        // A null or empty path, or one that does not exist, counts as already deleted.
        if (TextUtils.isEmpty(path)) return true;

        File root = new File(path);
        if (!root.exists()) return true;
        if (root.isDirectory()) {
            String[] files = root.list();
            // list() returns null when the directory cannot be read
            if (files != null) {
                for (String file : files) {
                    // Children are deleted first because File.delete fails on a non-empty
                    // directory. The first failure stops the walk and leaves the remaining entries
                    // in place.
                    if (!deleteRecursively(path + File.separator + file)) return false;
                }
            }
        }
        return root.delete();
    }


    public static boolean exists2(String path) {
        if (TextUtils.isEmpty(path)) return false;

        File root = new File(path);
        return root.exists();
    }
}
