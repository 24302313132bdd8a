// Stand-in for Tencent captcha SDK (vendor AAR) com.tencent.captchasdk.TCaptchaVerifyListener.
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
