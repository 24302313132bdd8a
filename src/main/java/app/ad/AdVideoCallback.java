/*
 * Relays ad video events to the web page hosting the ad: each event hides that page's loading
 * state through a different WebViewFragment helper. Closing the ad also calls the page's
 * yddAdCallBack script function with the stored business type. setBusType should run before the
 * close, or an empty string is sent. A video error also shows a failure toast.
 */
package app.ad;

import com.draravia.commlib.BaseApplication;
import com.draravia.ydd.activity.ad.VideoStateListener;

import org.json.JSONObject;

import app.toast.CustomToast;

public class AdVideoCallback implements VideoStateListener {

    public String busType;
    public final WebViewFragment page;

    public AdVideoCallback(WebViewFragment page) {
        this.page = page;
        this.busType = "";
    }

    @Override
    public void setBusType(String data) {
        busType = data;
    }

    /**
     * 广告关闭回调到h5，每一次都需要回调
     */
    @Override
    public void onAdClose() {
        WebViewFragment.hideLoadingOnHeaders(page);
        String url = "javascript:yddAdCallBack(" + toJsStringLiteral(busType) + ")";
        WebViewFragment.getWebView(page).loadUrl(url);
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value == null ? "" : value)
                .replace("%", "\\u0025")
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }

    /**
     * 广告展示
     */
    @Override
    public void onAdShow() {
        WebViewFragment.hideLoadingOnPageLoad(page);
    }

    /**
     * 跳过播放
     */
    @Override
    public void onSkippedVideo() {
        WebViewFragment.hideLoadingOnError(page);
    }

    /**
     * 视频结束播放
     */
    @Override
    public void onVideoComplete() {
        WebViewFragment.hideLoadingOnProgress(page);
    }

    /**
     * 视频出错
     */
    @Override
    public void onVideoError() {
        WebViewFragment.hideLoading(page);
        CustomToast.showMessage(BaseApplication.getContext(), "视频加载失败");
    }
}
