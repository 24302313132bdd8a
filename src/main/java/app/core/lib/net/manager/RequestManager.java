package app.core.lib.net.manager;

import com.draravia.ydd.http.RetrofitManager;

import okhttp3.OkHttpClient;

/**
 * Cancels the app's HTTP calls: every queued and running call of RetrofitManager's client. A
 * cancelled call reports to its listener's httpFail.
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void cancelAll() {
        ((OkHttpClient) RetrofitManager.getInstance().mRetrofit.callFactory()).dispatcher().cancelAll();
    }
}
