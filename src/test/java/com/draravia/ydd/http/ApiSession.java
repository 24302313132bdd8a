package com.draravia.ydd.http;

import com.draravia.ydd.bean.LoginInfoBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.server.BackendServer;
import com.google.gson.Gson;

import org.junit.rules.ExternalResource;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * A test rule: the backend stand-in started for the test and the app's HttpApi on AppConfig.URL,
 * logged in (wxLogin) with the "token" header RetrofitManager would add.
 */
class ApiSession extends ExternalResource {

    static final Gson GSON = new Gson();

    BackendServer server;
    HttpApi api;
    private String token;

    @Override
    protected void before() throws IOException {
        server = BackendServer.startDefault();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null
                ? chain.request() : chain.request().newBuilder().header("token", token).build())).build();
        api = new Retrofit.Builder().baseUrl(AppConfig.URL).client(client).build().create(HttpApi.class);
        token = call(api.wxLogin(body("access_token", "at", "openid", "test-user")), LoginInfoBean.class).res.token;
    }

    /** {k1: v1, ...} as the JSON body the app sends. */
    static RequestBody body(Object... kv) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(BackendServer.map(kv)));
    }

    static String call(Call<ResponseBody> call) throws IOException {
        return call.execute().body().string();
    }

    /** The answer parsed into the bean its caller in the app parses it into. */
    static <T> T call(Call<ResponseBody> call, Class<T> bean) throws IOException {
        return GSON.fromJson(call(call), bean);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
