package com.draravia.ydd.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.draravia.ydd.bean.PayResult;

import java.util.Map;

/**
 * Starts an Alipay payV2 call off the main thread and reports the result through PayCallback on
 * the thread that created this object.
 */
public class AlipayPayment {

    public PayCallback payCallback;

    /**
     * A no-argument Handler binds to the looper of the creating thread, so the callbacks run on
     * that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is always the result map that payV2 returned in pay().
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            Log.d("getData", payResult.toString());

            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                if (payCallback != null) {
                    payCallback.callbackInfo(true, resultInfo);
                }
            } else {
                if (payCallback != null) {
                    payCallback.callbackInfo(false, resultInfo);
                }
            }
        }
    };

    public interface PayCallback {
        void callbackInfo(boolean isSuccess, String msg);
    }

    public void pay(final Activity activity, final String orderInfo, final PayCallback payCallback) {
        // This replaces any earlier callback, so only the most recent pay call's callback is told
        // the result.
        this.payCallback = payCallback;

        // payV2 blocks until the payment flow finishes, so it runs on its own thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.obj = result;
            handler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
