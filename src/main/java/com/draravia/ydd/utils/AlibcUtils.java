package com.draravia.ydd.utils;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import app.toast.CustomToast;

import java.util.HashMap;

public class AlibcUtils {
    /**
     * 打开 url 的通用入口
     */
    public void openUrl(final Activity activity, String url, OpenType showType) {
        AlibcShowParams alibcShowParam = new AlibcShowParams();
        alibcShowParam.setOpenType(showType);
        // Prefers the Taobao client. If the native open fails, the mode set below sends the user
        // to download it.
        alibcShowParam.setClientType("taobao");
        alibcShowParam.setBackUrl("alisdk://");
        // 打开原生失败时跳转下载
        alibcShowParam.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        //设置淘客参数
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_TAOKE_PID");

        //扩展参数
        HashMap<String, String> trackParams = new HashMap<>();
        WebViewClient webViewClient = new WebViewClient();
        WebChromeClient webChromeClient = new WebChromeClient();
        // Opens the url through the Baichuan trade SDK with plain WebView clients, the show and
        // taoke parameters above and an empty track map. The result arrives only through the
        // callback.
        AlibcTrade.openByUrl(activity, "", url, null,
                webViewClient, webChromeClient, alibcShowParam, taokeParams, trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("AlibcUtils", "code=" + code + ", msg=" + msg);
                        // Every failure is logged, but only code -1 is shown to the user as a
                        // toast.
                        if (code == -1)
                            CustomToast.showMessage(activity, msg);
                    }

                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        // Success is only logged. The caller gets no result from openUrl.
                        AlibcLogger.i("AlibcUtils", "request success");
                    }
                });
    }
}
