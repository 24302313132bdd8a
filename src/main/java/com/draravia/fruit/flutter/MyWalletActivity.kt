/*
 * Hosts the wallet page as a Flutter route: it supplies the base class with a method channel name,
 * a route name and a start-up parameter map, and sets no event channel. The map carries the login
 * token, withdrawal details from the dictionary bean and the user type. Calls coming back over the
 * channel either go home, open login, or start a WeChat OAuth flow through Umeng. A successful
 * OAuth result is turned into JSON and passed to WalletWxBindResult on the main dispatcher.
 */
package com.draravia.fruit.flutter

import android.content.Intent
import android.view.View
import com.draravia.fruit.activity.LoginTypeActivity
import com.draravia.ydd.YddApp
import com.draravia.ydd.activity.MainActivity
import com.draravia.ydd.utils.YddUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.json.JsonUtils
import app.util2.EmptyUtils
import app.wallet.WalletWxBindResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MyWalletActivity : BaseBoostActivity() {
    /**
     * Starts as null and is only allocated on the first findCachedView call, so clearViewCache
     * before that does nothing.
     */
    private var views: HashMap<Int, View?>? = null

    override fun buildParams(): Map<String, Any>? {
        val params = HashMap<String, Any>()

        // Falls back to the main token whenever isEmptyString reports the user token as empty, so
        // the key is always present.
        params["token"] = if(EmptyUtils.isEmptyString(YddUtils.getToken())) {
            YddUtils.getMainToken()
        } else {
            YddUtils.getToken()
        }

        // Each dictionary lookup is null-safe, so a missing res, withdrawal or field yields an
        // empty string (or an empty list for withdrawalDesc) instead of omitting the key.
        val withdrawReviewTime = YddApp.getDictBean().res?.withdrawal?.days ?: ""

        params["withdrawReviewTime"] = withdrawReviewTime

        val wxKeFu = YddApp.getDictBean().res?.withdrawal?.wechat ?: ""

        params["wxKeFu"] = wxKeFu


        params["wxPeaKeFu"] = YddApp.getDictBean().res?.withdrawal?.peaWechat ?: ""

        params["withdrawalDesc"] = YddApp.getDictBean().res?.withdrawalDesc ?: ArrayList<String>()
        // With no login info the page is told user type 1.
        params["user_type"] = YddUtils.getLoginInfo()?.user_type ?: 1

        return params
    }

    override fun getMethodChannelName(): String? {
        return "com.pages.mywallet/native_get"
    }

    override fun getEventChannelName(): String? {
        return null
    }

    override fun getRouteName(): String {
        return "router_my_wallet"
    }

    override fun onListen(p0: Any?, p1: EventChannel.EventSink?) {

    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method) {

            "back_home" -> {
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP removes any activities stacked above an existing MainActivity in the
                // task, and finish() also closes this page.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }

            "toLogin" -> {
                navigate(LoginTypeActivity::class.java)
            }
            "bindWx" -> {
                // Only onComplete acts; cancel, error and start are ignored, and no reply is sent
                // on result for any of these methods.
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, object : com.umeng.socialize.UMAuthListener {
                    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                        val wechatOpenId = data?.get("openid")
                        val accessToken = data?.get("access_token")
                        postWechatAuth(accessToken!!, wechatOpenId!!)

                    }
                    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {


                    }
                    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {


                    }
                    override fun onStart(platform: SHARE_MEDIA?) {

                    }

                })
            }
        }
    }

    private fun postWechatAuth(accessToken:String, openId: String) {
        val map = HashMap<String, String>()
        map["access_token"] = accessToken
        map["openid"] = openId
        val jsonParams = JsonUtils.toJson(map)

        // async reuses the launching coroutine's context, so the bind runs on the main thread, and
        // await keeps the outer job open until it finishes.
        CoroutineScope(Dispatchers.Main).launch {
            GlobalScope.async(this.coroutineContext) {

                WalletWxBindResult(this@MyWalletActivity, jsonParams).bind()

            }.await()
        }
    }

    override fun onCancel(p0: Any?) {

    }

    /**
     * Caches findViewById results by id; a lookup that returns null is stored as null and retried
     * on the next call.
     */
    override fun findCachedView(id: Int): View? {
        if(views == null) {
            views = HashMap()
        }
        var view: View? = views?.get(id)
        if (view == null){
            view = findViewById(id)
            view.run {
                views?.put(id, this)
            }
        }

        return view
    }

    override fun clearViewCache() {
        views?.clear()
    }
}
