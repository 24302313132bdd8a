/*
 * Measures and clears an app's cached and stored data. clearCache is the entry point: it clears
 * Glide's memory cache on the calling thread, then runs clearAllCache on a one-shot HandlerThread
 * and reports 1 or 0 to the callback from that thread. clearAllCache deletes, in order, the cache
 * directories, Glide's disk cache, the databases directory, optionally shared preferences, and the
 * files directory, using the recursive deleteFile. The size methods sum file lengths recursively,
 * and formatSize turns the byte count into short text with a 1024-based unit.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    public static void clearCache(Context context, boolean clearSp, ClearCallback callback) {
        HandlerThread handlerThread = new HandlerThread("ClearCacheThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());

        com.bumptech.glide.Glide.get(context).clearMemory();
        final Context refContext = context;

        handler.post(() -> {
            try {
                clearAllCache(refContext, clearSp);
                if (callback != null)
                    callback.onCompleted(1);
            } catch (Exception e) {
                e.printStackTrace();
                // Failure is reported as 0, and an exception thrown by the callback itself is
                // swallowed.
                try {
                    if (callback != null)
                        callback.onCompleted(0);
                } catch (Exception e1) {
                }
            } finally {
                // Quitting in finally ends the thread after this single task, whether or not
                // clearing succeeded.
                handlerThread.quit();
            }
        });
    }

    /**
     * 清理缓存接口回调
     */
    public interface ClearCallback {
        void onCompleted(int result);
    }

    /**
     * 清理/data/data/com.xxx.xxx/files下的内容
     */
    public static void clearFiles(Context context) {
        deleteFile(context.getFilesDir());
    }

    /**
     * 清理/data/data/com.xxx.xxx/databases下的内容
     */
    public static void clearDatabases(Context context) {
        // Databases and shared preferences are reached through a path built from the package name
        // under /data/data rather than through a Context directory getter.
        deleteFile(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    /**
     * 清理/data/data/com.xxx.xxx/shared_pres下的内容
     */
    public static void clearSharedPrefs(Context context) {
        deleteFile(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }


    /**
     * 扫描缓存并且转化为可读
     *
     * @return 缓存大小
     */
    public static String getFormattedCacheSize(Context context) throws Exception {
        // Adds the app cache directories to Glide's photo cache directory before formatting.
        return formatSize(getCacheSize(context) + getWebCacheSize(context));
    }

    /**
     * 扫描缓存
     *
     * @return 缓存大小
     */
    public static long getCacheSize(Context context) throws Exception {
        long size = getFileSize(context.getCacheDir());
        //context.getExternalCacheDir() 需要检测存储状态为MEDIA_MOUNTED
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The external cache is only counted while external storage is mounted.
            size += getFileSize(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * 获取另一缓存目录的大小
     *
     * @return 缓存大小
     */
    public static long getWebCacheSize(Context context) throws Exception {
        return getFileSize(com.bumptech.glide.Glide.getPhotoCacheDir(context));
    }

    /**
     * 递归计算缓存文件地磁盘缓存大小
     *
     * @return 缓存大小
     */
    public static long getFileSize(File dir) throws Exception {
        long size = 0;
        try {
            // A null dir or a null listFiles result throws inside the try, so this level returns
            // what it summed so far, which is 0 here. A failing subdirectory contributes whatever
            // its own call counted before it failed.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                size += files[i].isDirectory() ? getFileSize(files[i]) : files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 清理图片缓存
     */
    public static void clearImageCache(Context context) {
        try {
            com.bumptech.glide.Glide.get(context).clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理缓存目录
     */
    public static void clearCacheDirs(Context context) {
        deleteFile(context.getCacheDir());
        //context.getExternalCacheDir() 需要检测存储状态为MEDIA_MOUNTED
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Below KitKat only the internal cache directory is deleted; from KitKat on, the
            // external cache directory is deleted as well.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                deleteFile(context.getCacheDir());
            } else {
                deleteFile(context.getExternalCacheDir());
            }
        }
    }

    /**
     * 清理应用缓存数据
     */
    public static void clearAllCache(Context context, boolean preference) {
        clearCacheDirs(context);
        clearImageCache(context);
        clearDatabases(context);
        if (preference)
            clearSharedPrefs(context);
        clearFiles(context);
    }

    /**
     * 清理文件
     */
    public static boolean deleteFile(File file) {
        if (file == null) return false;
        // Children are deleted depth-first before the directory itself. The first child that fails
        // to delete stops the walk and returns false, leaving the remaining children and this
        // directory in place.
        if (file.isDirectory()) {
            String[] files = file.list();
            for (String str : files) {
                boolean success = deleteFile(new File(file, str));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * 转换文件大小
     */
    public static String formatSize(double fileLength) {
        // Each branch picks the largest unit whose value is at least 1, and anything under 1024
        // bytes is "0K". setScale(2, 4) rounds half up to two decimals: 1536 bytes gives 1.5,
        // shown as "1.50K", and 5242880 bytes gives "5.00M".
        double result = fileLength / 1024;
        if (result < 1) {
            return "0K";
        } else {
            result = fileLength / 1024 / 1024;
            if (result < 1) {
                result = fileLength / 1024;
                return BigDecimal.valueOf(result).setScale(2, 4).toPlainString() + "K";
            } else {
                result = fileLength / 1024 / 1024 / 1024;
                if (result < 1) {
                    result = fileLength / 1024 / 1024;
                    return BigDecimal.valueOf(result).setScale(2, 4).toPlainString() + "M";
                } else {
                    result = fileLength / 1024 / 1024 / 1024 / 1024;
                    if (result < 1) {
                        result = fileLength / 1024 / 1024 / 1024;
                        return BigDecimal.valueOf(result).setScale(2, 4).toPlainString() + "GB";
                    } else {
                        result = fileLength / 1024 / 1024 / 1024 / 1024;
                        return BigDecimal.valueOf(result).setScale(2, 4).toPlainString() + "TB";
                    }
                }
            }
        }
    }
}
