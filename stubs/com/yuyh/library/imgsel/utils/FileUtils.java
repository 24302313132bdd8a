// Stand-in for com.yuyh.imgsel:library (ImageSelector) utils.FileUtils: cache directory and file creation.
package com.yuyh.library.imgsel.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** The app's external cache directory when storage is mounted, else its internal cache directory. */
    public static String createRootPath(Context context) {
        File dir = isSdCardAvailable() ? context.getExternalCacheDir() : null;
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Creates the directory and its missing parents; returns its path. */
    public static String createDir(String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Creates the file (and its missing parent directories); returns its path, or "" on failure. */
    public static String createFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
