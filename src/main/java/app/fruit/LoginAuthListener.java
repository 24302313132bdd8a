/*
 * Handles the social login authorization callbacks for the login-type screen. Each callback closes
 * the loading dialog that onStart opened. Success forwards the returned token to the WeChat or QQ
 * login call, while error and cancel show a toast.
 */
package app.fruit;

import com.draravia.fruit.activity.LoginTypeActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class LoginAuthListener implements UMAuthListener {

    public final LoginTypeActivity activity;

    public LoginAuthListener(LoginTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        activity.showLoadingDialog("操作中...");
        SocializeUtils.safeShowDialog(LoginTypeActivity.getLoadingDialog(activity));
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        activity.dismissDialog();
        SocializeUtils.safeCloseDialog(LoginTypeActivity.loadingDialogOf(activity));
        // Only the keys of the returned map are collected, and only the WeChat branch logs them,
        // so token values are not written to the log.
        StringBuilder builder = new StringBuilder();
        Set<String> keys = data.keySet();
        for (String key : keys) {
            builder.append(key).append("\n");
        }

        // Platforms other than WeChat and QQ only close the dialog. WeChat passes access_token and
        // openid, while QQ passes only access_token.
        if (platform == SHARE_MEDIA.WEIXIN) {
            Timber.i("wx  " + builder.toString());
            LoginTypeActivity.callWxLogin(activity, data.get("access_token"), data.get("openid"));
        } else if (platform == SHARE_MEDIA.QQ) {
            LoginTypeActivity.callQqLogin(activity, data.get("access_token"));
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        activity.dismissDialog();
        SocializeUtils.safeCloseDialog(LoginTypeActivity.currentLoadingDialog(activity));
        LoginTypeActivity.showToast(activity, "登录失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.dismissDialog();
        SocializeUtils.safeCloseDialog(LoginTypeActivity.accessLoadingDialog(activity));
        LoginTypeActivity.showToastMessage(activity, "用户取消登录");
    }

}
