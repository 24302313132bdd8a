package com.fruitgarden.ydd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draravia.ydd.evenbus.BuySuccessEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this Activity ("<package>.wxapi.WXPayEntryActivity") with the result of a pay
 * request. The result goes to the callback the paying screen set before calling WXPayment.wxPay;
 * when there is none (the process was restarted while WeChat was open) it is posted as a
 * BuySuccessEventBus for the screens that subscribe to it.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface WxPayCallback {
        void callBackResult(boolean result, String msg);
    }

    private static WxPayCallback sWxPayCallback;

    public IWXAPI api;

    /** One pay at a time: a new pay replaces the previous callback. */
    public static void setWxPayCallback(WxPayCallback callback) {
        sWxPayCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /** errCode 0 is paid; -1 failed, -2 cancelled by the user. */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
            String msg = success ? "支付成功" : (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付取消" : "支付失败");
            WxPayCallback callback = sWxPayCallback;
            sWxPayCallback = null;
            if (callback != null) {
                callback.callBackResult(success, msg);
            } else {
                EventBus.getDefault().post(new BuySuccessEventBus(success));
            }
        }
        finish();
    }
}
