/*
 * Withdrawal screen on FlutterBoost: it opens the Flutter route with a token and withdrawal
 * settings from the dictionary bean, then serves calls from Dart on its method channel. Dart can
 * ask it to bind WeChat, which runs WeChat OAuth and posts the access token and openid as JSON.
 * Dart can also ask it to return to MainActivity or to open the login screen. It registers no
 * event channel name, and its stream callbacks do nothing.
 */
package com.draravia.fruit.flutter

import android.content.Intent

import com.draravia.fruit.activity.LoginTypeActivity
import com.draravia.ydd.YddApp
import com.draravia.ydd.activity.MainActivity
import com.draravia.ydd.utils.YddUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import app.json.JsonUtils
import app.util2.EmptyUtils
import app.wallet.CashWxBindResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CashActivity : BaseBoostActivity() {

    override fun getMethodChannelName(): String? {
        return "com.pages.cash/native_get"
    }

    override fun getRouteName(): String {
        return "router_gold_coin_withdraw"
    }

    override fun getEventChannelName(): String? {
        return null
    }

    override fun buildParams(): Map<String, Any>? {
        val hashMap = HashMap<String, Any>()
        // Prefers getToken; only when that is empty does it fall back to getMainToken.
        var mainToken = if (EmptyUtils.isEmptyString(YddUtils.getToken())) YddUtils.getMainToken() else YddUtils.getToken()
        hashMap["token"] = mainToken
        // Missing dictionary entries become empty strings or an empty list, so Dart receives every
        // key; user_type defaults to 1 when the login info or its user_type is null.
        val withdrawReviewTime = YddApp.getDictBean().res?.withdrawal?.days ?: ""
        hashMap["withdrawReviewTime"] = withdrawReviewTime
        val wxKeFu = YddApp.getDictBean().res?.withdrawal?.wechat ?: ""
        hashMap["wxKeFu"] = wxKeFu
        val wxPeaKeFu = YddApp.getDictBean().res?.withdrawal?.peaWechat ?: ""
        hashMap["wxPeaKeFu"] = wxPeaKeFu
        val withdrawalDesc = YddApp.getDictBean().res?.withdrawalDesc ?: arrayListOf<String>()
        hashMap["withdrawalDesc"] = withdrawalDesc
        hashMap["user_type"] = YddUtils.getLoginInfo()?.user_type ?: 1
        return hashMap
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "bindWx" -> {
                //绑定微信
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                    // The OAuth result map supplies openid and access_token, which go straight to
                    // bindWechat; error, cancel and start are ignored.
                    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                        val openid: String? = data?.get("openid")
                        val accessToken: String? = data?.get("access_token")
                        bindWechat(accessToken!!, openid!!)
                    }

                    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {

                    }

                    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {

                    }

                    override fun onStart(platform: SHARE_MEDIA?) {

                    }

                })
            }
            "back_home" -> {
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP removes activities above an existing MainActivity in the task, and
                // finish closes this screen as well.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
            "toLogin" -> {
                navigate(LoginTypeActivity::class.java)
            }
        }
    }


    private fun bindWechat(accessToken: String, openId: String) {
        val jsParams = HashMap<String, String>()
        jsParams.put("access_token", accessToken)
        jsParams.put("openid", openId)
        // The body is a JSON object with access_token and openid keys; the bind runs in a
        // coroutine on the main dispatcher.
        val jsBody: String = JsonUtils.toJson(jsParams)
        CoroutineScope(Dispatchers.Main).launch {
            CashWxBindResult(this@CashActivity, jsBody).bind()
        }
    }

    override fun onCancel(arguments: Any?) {

    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {

    }
}
