/*
 * Turns a Retrofit callback with a raw ResponseBody into HttpResultListener calls, tagging each
 * with the requestId given at construction. Transport failures, and responses that are not 200 or
 * have no body, become httpFail with a message. A 200 body is read to a string, logged, and
 * checked for a state code before it reaches httpSuccess. Listeners get the raw body string and
 * parse it themselves.
 */
package app.net.http;

import com.draravia.commlib.bean.RequestStateBean;

import java.io.IOException;

import app.json.JsonUtils;
import app.log.LogUtils;
import app.model.event.StateEvent;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class HttpCallback implements Callback<ResponseBody> {
    public final HttpResultListener listener;
    public final int requestId;//请求码

    public HttpCallback(HttpResultListener listener, int requestId) {
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Timber.d("getData---%s", call.toString());
        listener.httpFail("可能是网络不给力,请稍后再试", requestId);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (listener != null) {
                // Any status other than 200 fails with the status appended to the message,
                // including other 2xx codes such as 204.
                if (response.code() != 200 || response.body() == null) {
                    listener.httpFail("可能是服务器开小差了,请稍后再试！code:" + response.code(), requestId);
                } else {
                    // string() consumes the body, so it can be read only once; the result is
                    // reused for logging, the state check and the listener.
                    String string = response.body().string();
                    LogUtils.logLong("getData", string);
                    RequestStateBean stateBean = JsonUtils.fromJsonStringClass(string, RequestStateBean.class);
                    // Code 2007 posts StateEvent(-100) through EventBus and fails with a login
                    // prompt. Any other body goes to httpSuccess unchanged, including one that
                    // parses to null.
                    if (stateBean != null && stateBean.getCode() == 2007) {
                        EventBus.getDefault().post(new StateEvent(-100));
                        listener.httpFail("请登录", requestId);
                    } else {
                        listener.httpSuccess(string, requestId);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Timber.d("getData---%s", e.getMessage());
            listener.httpFail("可能是数据解析出现了异常,请稍后再试", requestId);
        }
    }
}
