/*
 * Asks the server whether an update is needed, sending the Android id, the version code and os 1,
 * and hands the response to UpdateCheckCallback. The showLoadingDialog flag is also passed as the
 * callback's manual flag.
 */
package app.startup;

import android.content.Context;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.ydd.http.HttpHelper;

import app.net.http.HttpHelper2;
import app.util2.AndroidUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

    /**
     * 向服务器询问是否需要更新
     * @param context         上下文
     * @param showLoadingDialog 是否显示加载对话框
     */
    public static void checkUpdate2(Context context, boolean showLoadingDialog) {
        BaseActivity activity = null;
        // Only a BaseActivity context can show or dismiss the loading dialog; other contexts still
        // send the request.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        if (showLoadingDialog && activity != null) {
            activity.showLoadingDialog("正在检测...");
        }
        JSONObject object = new JSONObject();
        try {
            String imei;
            // A SecurityException while reading the id falls back to an empty string, and so does
            // a null id.
            try {
                imei = AndroidUtils.getAndroidId();
            } catch (SecurityException e) {
                e.printStackTrace();
                imei = "";
            }
            String vercode = String.valueOf(AndroidUtils.getVersionCode(context));
            object.put("imei", imei == null ? "" : imei);
            object.put("vercode", vercode);
            object.put("os", 1);
            HttpHelper2.request(HttpHelper.service().checkUpdate(HttpHelper.getRequestBody(object.toString())), new UpdateCheckCallback(showLoadingDialog, activity, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
