package app.net.http;

import com.draravia.commlib.utils.NetworkUtils;

import okhttp3.ResponseBody;

import app.toast.ToastUtils2;

public class HttpHelper2 {

    /**
     * 请求
     *
     * @param call           请求配置
     * @param httpCallback   回调监听
     */
    public static retrofit2.Call<ResponseBody> request(retrofit2.Call<ResponseBody> call, HttpResultListener httpCallback) {
        // Uses request code 0.
        return request(call, httpCallback, 0);
    }

    /**
     * 请求
     *
     * @param call           请求参数
     * @param httpCallback   回调监听
     * @param requestCode    请求码
     */
    public static retrofit2.Call<ResponseBody> request(final retrofit2.Call<ResponseBody> call, HttpResultListener httpCallback, int requestCode) {
        // With a null call or no network, a toast is shown and httpFail runs synchronously. It
        // returns null, so callers must check the result before using it.
        if (call == null || !NetworkUtils.isConnected()) {
            ToastUtils2.showCenteredShort("暂无可用网络");
            httpCallback.httpFail("暂无可用网络", requestCode);
            return null;
        }
        // Returns the enqueued call so the caller can cancel it.
        call.enqueue(new HttpCallback(httpCallback, requestCode));
        return call;
    }

    /**
     * Same as request(call, httpCallback): queued with request code 0.
     */
    public static retrofit2.Call<ResponseBody> enqueue(retrofit2.Call<ResponseBody> call, HttpResultListener httpCallback) {
        return request(call, httpCallback, 0);
    }
}
