/*
 * Opens third-party content in three ways: JD pages through the Kepler SDK web view service, URLs
 * opened natively through AlibcUtils with OpenType.Native, and a TaobaoAuthDialog that asks for
 * authorization. The JD path keeps the last Kepler task in a static field, and its result callback
 * may clear that field.
 */
package app.openapp;

import android.app.Activity;
import android.content.Context;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.draravia.ydd.utils.AlibcUtils;

import app.basket.TaobaoAuthDialog;
import app.log.LogUtils;
import app.toast.ToastUtils2;

/**
 * 用于打开第三方 App
 */
public class OpenAppHelper {
    /**
     * Holds the last task returned by openAppWebViewPage; the callback sets it to null only for
     * result codes that it does not list.
     */
    public static KelperTask keplerTask;

    /**
     * 跳转到京东
     * @param url 传入的地址值
     */
    public static void openJdAppPage(final Activity activity, String url, int resId) {
        // Results are handled inside runOnUiThread, so the toasts are shown on the UI thread
        // whatever thread the SDK calls back on.
        final OpenAppAction openAppAction = (resultCode, exData) -> activity.runOnUiThread(() -> {
            if (resultCode == 1) {
                // 返回码为 1 时不做处理
            } else if (resultCode == 0) {
                LogUtils.logLong("ThirdPlatformUtils", "呼叫成功");
            } else if (resultCode == 3) {
                ToastUtils2.showCenteredShort("未安装京东App");
            } else if (resultCode == 4) {
                ToastUtils2.showCenteredShort("url未在白名单");
            } else if (resultCode == 2) {
                ToastUtils2.showCenteredShort("协议错误");
            } else if (resultCode == -1100) {
                ToastUtils2.showCenteredShort("网络异常");
            } else {
                keplerTask = null;
            }
        });
        try {
            KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
            // Any exception thrown while opening is printed and swallowed, which leaves keplerTask
            // at its previous value.
            keplerTask = KeplerApiManager.getWebViewService().openAppWebViewPage(activity, url, keplerAttachParameter, openAppAction);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public static void openNativeUrl(Activity activity, String url) {
        new AlibcUtils().openUrl(activity, url, OpenType.Native);
    }

    /**
     * 提示用户授权手淘
     */
    public static void showNoticeDialog(Context context,String linkUrl){
        TaobaoAuthDialog authDialog = new TaobaoAuthDialog(context,linkUrl);
        authDialog.show();
    }

}
