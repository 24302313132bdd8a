package com.draravia.ydd.pay;

import android.content.Context;

import com.draravia.ydd.bean.sms.WXPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

/**
 * Starts a WeChat Pay with the parameters the server signed (BeginGoodsPay / BeginVipPay app_wechat).
 * WeChat answers through com.fruitgarden.ydd.wxapi.WXPayEntryActivity.
 */
public class WXPayment {

    public IWXAPI api;

    /** Creates the WeChat API for this context; the app id comes with each pay order. */
    public void registerApp(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
    }

    /** Returns false when WeChat could not be opened (not installed, or the request was refused). */
    public boolean wxPay(WXPayBean.ResBean payInfo) {
        if (api == null || payInfo == null) {
            return false;
        }
        api.registerApp(payInfo.getAppid());
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        boolean sent = api.sendReq(req);
        Timber.d("wxPay sent %s", sent);
        return sent;
    }
}
