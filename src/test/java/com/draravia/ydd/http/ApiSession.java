package com.draravia.ydd.http;

import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.utils.YddUtils;
import com.google.gson.Gson;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.util2.SpUtils;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * A test rule (under Robolectric, with the app from the manifest): the backend stand-in started and a user
 * logged in (wxLogin) through the app's HttpHelper, kept as the app keeps it, so RetrofitManager sends its
 * token; answers come back through HttpHelper2 and the app's HttpCallback.
 */
class ApiSession extends ExternalResource {

    static final Gson GSON = new Gson();

    BackendServer server;
    HttpApi api;

    @Override
    protected void before() throws IOException {
        server = BackendServer.startDefault();
        api = HttpHelper.service();
        SpUtils.putString(RuntimeEnvironment.getApplication(), "sp_login_info",
                call(api.wxLogin(body("access_token", "at", "openid", "test-user"))));
        YddUtils.updateLoginInfo();
    }

    /** {k1: v1, ...} as the JSON body the app sends. */
    static RequestBody body(Object... kv) {
        return HttpHelper.getRequestBody(GSON.toJson(BackendServer.map(kv)));
    }

    /** The body the app's listener receives on the main thread; a failure it is told of fails the test. */
    static String call(Call<ResponseBody> call) {
        String[] got = new String[2];
        HttpHelper2.request(call, new HttpResultListener() {
            @Override
            public void httpSuccess(String body, int requestCode) {
                got[0] = body;
            }

            @Override
            public void httpFail(String error, int requestCode) {
                got[1] = error;
            }
        });
        for (int i = 0; i < 500 && got[0] == null && got[1] == null; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (got[0] == null) {
            throw new AssertionError(got[1] == null ? "no answer" : got[1]);
        }
        return got[0];
    }

    /** The answer parsed into the bean its caller in the app parses it into. */
    static <T> T call(Call<ResponseBody> call, Class<T> bean) {
        return GSON.fromJson(call(call), bean);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
