package com.draravia.ydd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.http.ProgressListener;

import app.util.ThreadPoolHolder;
import app.util2.AndroidUtils;
import app.toast.CustomToast;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownload {

    public static void fileDownload(String urls,
                                    String dirPath,
                                    String tag,
                                    ProgressListener progressListener) {
        // A listener registered for the url marks a download already in progress. The new request
        // then returns silently and its listener is never called.
        if (null != HttpHelper.getProgressListener(urls)) {
            // 正在下载
            return;
        }
        HttpHelper.setProgressListener(urls, progressListener);
        String dstFile = dirPath + YddUtils.getFileNameFromUrl(urls);
        FileUtils.createFile(new File(dstFile));
        Call<ResponseBody> c = HttpHelper.downloadStream(urls, tag);
        c.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 with a body is written to disk. Headers reach the listener before
                // any progress.
                if (response.code() == 200 && null != response.body()) {
                    progressListener.onHeaders(response.headers());
                    saveStreamFile(response, urls, dstFile, false);
                } else {
                    HttpHelper.removeProgressListener(urls);
                    progressListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                HttpHelper.removeProgressListener(urls);
                progressListener.onFailure();
            }
        });
    }


    /**
     * Writes the body on a pooled thread. Progress and failure go to whichever listener is
     * registered for the url at the time of each callback.
     */
    public static void saveStreamFile(Response<ResponseBody> respb,
                                      String urls,
                                      String dstFile,
                                      boolean autoInstall) {
        ThreadPoolHolder.getThreadPool().execute(() -> {
            boolean ok = HttpHelper.saveStreamFile(respb, dstFile, new ProgressListener() {
                @Override
                public void onFailure() {
                    ProgressListener l = HttpHelper.getProgressListener(urls);
                    if (null != l)
                        l.onFailure();
                }

                @Override
                public void onHeaders(Headers headers) {
                }

                @Override
                public void onProgress(long progress, long total, boolean breaked) {
                    ProgressListener l = HttpHelper.getProgressListener(urls);
                    if (null != l)
                        l.onProgress(progress, total, breaked);
                }
            });
            // Removing the listener after the write, whether it succeeded or failed, lets the same
            // url be downloaded again.
            HttpHelper.removeProgressListener(urls);
            // The file is installed only when the write succeeded and the caller asked for it.
            if (ok && autoInstall) {
                AndroidUtils.installApkFromPath(dstFile);

            }
        });
        ThreadPoolHolder.getThreadPool().shutdown();
    }


    //保存图片
    public static void saveImgTogallery(Context context, String url) {
        saveImgTogallery(context, url, false);
    }

    /**
     * Copies the Glide-cached image into Pictures/ydd under a millisecond timestamp name. The
     * blocking Glide fetch runs on the executor.
     */
    public static void saveImgTogallery(Context ctx, String imgUrl, boolean isAG) {
        ExecutorService executor = Executors.newCachedThreadPool();
        File photo = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsoluteFile();
        File appDir = new File(photo, "ydd");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        File dstFile = new File(appDir, fileName);

        executor.execute(() -> {
            try {
                File srcFile = Glide.with(ctx).asFile().load(imgUrl).submit().get();
                if (copyFile(srcFile, dstFile)) {
                    // The toast is shown only when isAG is true and ctx is an Activity, and it
                    // runs on the UI thread.
                    if (isAG && ctx instanceof Activity) {
                        ((Activity) ctx)
                                .runOnUiThread(() ->
                                        CustomToast.showMessage(ctx, "图片" + dstFile.getPath() + "保存成功")
                                );
                    }
                    // Asks the media scanner to index the new file so the gallery lists it.
                    ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(dstFile.getPath()))));
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Returns true only after the whole file is copied and flushed. Both streams are closed in
     * every case.
     */
    public static boolean copyFile(File srcFile, File dstFile) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // 关闭输出流和输入流
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] getImgByteArray(String url) {
        // 得到图片的二进制数据，以二进制封装得到数据，具有通用性
        byte[] data = null;
        // 通过输入流获取图片数据
        InputStream inStream = null;
        try {
            // new一个URL对象
            URL url2 = new URL(url);
            // 打开链接
            HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
            // 获得图片的二进制数据
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inStream = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 获取二进制数据
        data = inputStreamToByte(inStream);

        Bitmap bt = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Targets at most 100 * 1024 = 102400 bytes of JPEG and recycles the decoded bitmap
        // afterwards.
        return compressByQuality(bt, 100 * 1024, true);

    }

    /**
     * Reads one byte at a time until end of stream. Any exception, including a null stream, gives
     * null.
     */
    public static byte[] inputStreamToByte(InputStream input) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int datum = input.read();
            while (datum != -1) {
                out.write(datum);
                datum = input.read();
            }
            byte[] byteArrayFile = out.toByteArray();
            out.close();
            return byteArrayFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns the quality-100 JPEG when it already fits within maxByteSize. Otherwise it
     * binary-searches the quality.
     */
    public static byte[] compressByQuality(Bitmap bitmap, long maxByteSize, boolean recycle) {
        // 先以最高质量将Bitmap压缩成byte数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int quality = 100;
        if (baos.size() > maxByteSize) {
            baos.reset();
            // 用二分法查找满足大小限制的压缩质量
            int start = 0, end = quality, mid = 0;
            while (start < end) {
                // For example, a first mid of 50 that is too large sets end to 49, and one that
                // fits sets start to 51.
                mid = (start + end) / 2;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, mid, baos);
                long len = baos.size();
                // 如果相等则跳出循环
                if (len == maxByteSize) {
                    break;
                } else if (len > maxByteSize) {
                    end = mid - 1;
                } else {
                    start = mid + 1;
                }
            }
            // When the last trial was too large, the image is recompressed at start. When the last
            // trial fit, its bytes are already in baos.
            if (end == mid - 1) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, start, baos);
            }
        }
        byte[] result = baos.toByteArray();
        // 这里可以清理bitmap的内存
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

}
