/*
 * Static entry points for network access: it hands out the shared Retrofit API service and JSON
 * request bodies, starts download calls, and writes a downloaded response body to a local file
 * while reporting progress. A registry of ProgressListener objects keyed by URL lets separate
 * pieces of code share one listener per download, with setProgressListener and
 * removeProgressListener called using the same URL. saveStreamFile consumes and closes the
 * response body, so it can be used once per response.
 */
package com.draravia.ydd.http;

import android.text.TextUtils;
import android.util.SparseArray;

import com.draravia.ydd.config.HttpApi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class HttpHelper {


    /**
     * 视频下载 缓存
     */
    public static SparseArray<ProgressListener> cache = new SparseArray<>();

    /**
     * Entries are keyed by url.hashCode(), so the lookup must use the same URL string given to
     * setProgressListener; an unregistered URL yields null.
     */
    public static ProgressListener getProgressListener(String url) {
        return cache.get(url.hashCode());
    }

    public static void setProgressListener(String url, ProgressListener progressListener) {
        cache.put(url.hashCode(), progressListener);
    }

    public static void removeProgressListener(String url) {
        cache.remove(url.hashCode());
    }


    public static RequestBody getRequestBody(String json) {
        return RetrofitManager.getInstance().getRequestBody(json);
    }

    public static HttpApi service() {
        return RetrofitManager.getInstance().createService(HttpApi.class);
    }


    /**
     * 视频缓存
     */
    public static Call<ResponseBody> downloadStream(String url) {
        return downloadStream(url, null);
    }

    /**
     * A null or empty token selects the API method without a token argument; otherwise the token
     * is passed to the overload that takes it.
     */
    public static Call<ResponseBody> downloadStream(String url, String token) {
        if (TextUtils.isEmpty(token)) {
            return RetrofitManager.getInstance().createService(HttpApi.class).downloadStream(url);
        } else {
            return RetrofitManager.getInstance().createService(HttpApi.class).downloadStream(url, token);
        }
    }

    /**
     * 将下载的数据保存在本地
     */
    public static boolean saveStreamFile(final Response<ResponseBody> response, String subPath, ProgressListener listener) {
        // A missing body counts as a failure: the listener hears onFailure and nothing is written.
        if (null == response.body()) {
            if (null != listener) {
                listener.onFailure();
            }
            return false;
        }
        InputStream is;
        byte[] buf = new byte[4096];
        int len;
        FileOutputStream fos = null;
        is = response.body().byteStream();
        //实时进度
        long readedLength = 0; //已经下载完成的数据的长度
        long contentLength = response.body().contentLength(); //网络数据的长度
        try {
            // subPath is used as the full file path, and an existing file there is overwritten.
            fos = new FileOutputStream(subPath);
            // Reads in 4096-byte chunks; e.g. contentLength 10000 gives progress 4096, 8192, then
            // 10000 with done true. Without a length (-1), done comes once the stream ends, with
            // the bytes read as the length.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                readedLength += len;
                if (null != listener) {
                    listener.onProgress(readedLength, contentLength, contentLength >= 0 && readedLength >= contentLength);
                }
            }
            if (contentLength < 0 && null != listener) {
                listener.onProgress(readedLength, readedLength, true);
            }
            // Returning from inside try still runs the finally block, so both streams are closed
            // before success is reported.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // reached only when writing failed; streams are already closed
        if (null != listener) {
            listener.onFailure();
        }
        return false;
    }
}
