// Stand-in for the Alipay SDK (alipaySdk AAR) com.alipay.sdk.app.PayTask.
// The Alipay cashier cannot be reached: payV2 answers unpaid, resultStatus "6001" (cancelled by
// the user), with the keys of the real result map.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
