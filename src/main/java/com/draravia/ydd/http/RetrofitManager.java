/*
 * Holds a single Retrofit instance, built once on first use, whose OkHttp client applies 20-second
 * connect, read and write timeouts and adds identifying headers to every request. Services are
 * created from it against AppConfig.URL, and JSON payloads are wrapped as request bodies for them.
 */
package com.draravia.ydd.http;

import com.draravia.commlib.BaseApplication;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.utils.YddUtils;

import app.util2.AndroidUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import timber.log.Timber;

public final class RetrofitManager {

    public Retrofit mRetrofit;
    public static volatile RetrofitManager mInstance;
    public static final int CONN_TIME_OUT = 20;



    public RetrofitManager() {
        init();
    }


    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock keeps two racing threads from both
     * constructing one.
     */
    public static final RetrofitManager getInstance() {
        if(mInstance==null){
            synchronized (RetrofitManager.class){
                if(mInstance==null){
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    private OkHttpClient getOKhttpClient() {
        // Runs only when the client is built, so this logs the token present at that moment, not
        // the one used by later requests.
        Timber.i("token111 %s", YddUtils.getToken());
        return new OkHttpClient.Builder()
                .connectTimeout(CONN_TIME_OUT, TimeUnit.SECONDS) //set connection timeout
                .readTimeout(CONN_TIME_OUT, TimeUnit.SECONDS) //set read timeout
                .writeTimeout(CONN_TIME_OUT, TimeUnit.SECONDS) //set write timeout
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {

                        // The token and version headers are computed per request, so a token
                        // changed after startup is sent without rebuilding the client.
                        return chain.proceed(chain.request()
                                .newBuilder()
                                .addHeader("User-Agent", "YoudadangApp/1.0")
                                .addHeader("token", YddUtils.getToken())
                                .addHeader("version", AndroidUtils.getVersionCode(BaseApplication.getContext()) + "")
                                .build());
                    }
                })
                .build();
    }


    private void init() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.URL)
                .client(getOKhttpClient())
                .build();
    }


    public <T> T createService(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }

    public RequestBody getRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}
