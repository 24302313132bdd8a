/*
 * Opens dialogs from any Activity or Context: a comment dialog for a product, and a logistics
 * dialog whose data is fetched from the order service first. showLogisticsInfoDialog shows a
 * loading dialog and posts a JSON body holding the order id. When the reply arrives, it closes the
 * loading dialog and then shows either the logistics dialog or a failure toast.
 */
package com.draravia.ydd.utils;

import android.app.Activity;
import android.content.Context;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.json.JsonUtils;
import app.toast.CustomToast;
import app.basket.CommentDialog;
import com.draravia.fruit.bean.LogisticsInfo;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.dialog.LoadingDialog;
import com.draravia.ydd.dialog.LogisticsInfoDialog;
import com.draravia.ydd.http.RetrofitManager;

import org.json.JSONObject;

public class UIShow {
    /**
     * 显示商品评价对话框
     *
     * @param commodityId           将要评价的商品id
     */
    public static void showCommodityCommentDiglog(Activity activity, String commodityId){
        CommentDialog commentDialog = new CommentDialog(activity, commodityId);
        commentDialog.show();
    }

    /**
     * 显示物流信息对话框
     *
     * @param context           上下文
     * @param orderId           订单id
     */
    public static void showLogisticsInfoDialog(Context context, String orderId){
        try {
            JSONObject object = new JSONObject();
            // The body becomes, for example, {"orderId":"123"}. A JSONException from put is caught
            // below, before any dialog is shown.
            object.put("orderId", orderId);

            // Created before the request so that both callbacks can dismiss it. Every callback
            // path dismisses it.
            LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.showDialog("加载中...");

            // The endpoint is ORDER_URL plus a fixed path. Tag 1 is passed back to the callbacks,
            // and neither callback checks it.
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                            .logistics(AppConfig.ORDER_URL + "deliver/express/message/find",
                                    RetrofitManager.getInstance().getRequestBody(object.toString())),
                    new HttpResultListener() {
                        @Override
                        public void httpFail(String msg, int tag) {
                            loadingDialog.dismissDialog();
                            CustomToast.showMessage(context, "获取物流信息失败!");
                        }

                        @Override
                        public void httpSuccess(String response, int tag) {
                            LogisticsInfo logisticsInfo = JsonUtils.fromJsonStringClass(response, LogisticsInfo.class);
                            loadingDialog.dismissDialog();
                            // Both res and its data must be present. A missing part, or a reply
                            // that fails to parse, shows the same toast as a network failure.
                            if (logisticsInfo != null && logisticsInfo.getRes() != null && logisticsInfo.getRes().getData() != null) {
                                LogisticsInfoDialog logisticsInfoDialog = new LogisticsInfoDialog(context, logisticsInfo.getRes());
                                logisticsInfoDialog.show();
                            } else {
                                CustomToast.showMessage(context, "获取物流信息失败!");
                            }
                        }
                    }, 1);
        } catch (Exception e) {
            // Exceptions are only printed. If one occurs after showDialog, the loading dialog
            // stays open.
            e.printStackTrace();
        }
    }
}
