package com.draravia.ydd.http;

import com.draravia.commlib.BaseApplication;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.utils.YddUtils;

import app.util2.AndroidUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import k.E;
import k.G;
import k.K;
import k.Q;
import k.S;

import retrofit2.Retrofit;

public final class RetrofitManager {

    public Retrofit mRetrofit;
    public static RetrofitManager mInstance;
    /**
     * Seconds; the same limit applies to connecting, reading and writing.
     */
    public static final int CONN_TIME_OUT = 20;



    public RetrofitManager() {
        init();
    }


    /**
     * Builds the one shared instance on first use; the second null check inside the lock keeps a
     * thread that waited on the lock from building another.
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

    private K getOKhttpClient() {
        p.a.b_2.c("token111 %s", YddUtils.getToken());
        return new K.a_2()
                .b(CONN_TIME_OUT, TimeUnit.SECONDS) //set connection timeout
                .d(CONN_TIME_OUT, TimeUnit.SECONDS) //set read timeout
                .e(CONN_TIME_OUT, TimeUnit.SECONDS) //set write timeout
                .a(new E() {
                    @Override
                    public S intercept(E.a_2 chain) throws IOException {

                        // The token is read each time intercept runs, not once when the client is
                        // built.
                        return chain.a(chain.request()
                                .l()
                                .a("User-Agent", "YoudadangApp/1.0")
                                .a("token", YddUtils.getToken())
                                .a("version", AndroidUtils.getVersionCode(BaseApplication.getContext()) + "")
                                .a());
                    }
                })
                .a();
    }


    private void init() {
        // Base URL and client are fixed here, so every service from createService shares them.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.URL)
                .client(getOKhttpClient())
                .build();
    }


    public <T> T createService(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }

    public Q getRequestBody(String json) {
        return Q.create(G.b("application/json; charset=utf-8"), json);
    }

}
