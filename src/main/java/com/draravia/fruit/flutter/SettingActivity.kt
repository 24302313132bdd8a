/*
 * Hosts the settings page as a Flutter route and answers its method channel. buildParams gives the
 * page the token, profile fields, complaint labels, user type and app version. onMethodCall
 * dispatches on the method name to screens such as login, address and web agreements, to logout,
 * WeChat binding, audio setting storage, cache cleanup, dialing and update checks. Only
 * getAudioStatus sends a value back on result. The audio flag is kept in shared preferences under
 * "audio_flag", so setAudioStatus and getAudioStatus share state across launches.
 */
package com.draravia.fruit.flutter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.draravia.commlib.BaseApplication
import com.draravia.fruit.activity.LoginTypeActivity
import com.draravia.ydd.R
import com.draravia.ydd.YddApp
import com.draravia.ydd.activity.ThirdPlatformWebViewActivity
import com.draravia.ydd.activity.setting.AddressManagementActivity
import com.draravia.ydd.evenbus.AudioSwitchEventBus
import com.draravia.ydd.utils.YddUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.json.JsonUtils
import app.util.CacheUtils
import app.util2.EmptyUtils
import app.util2.SpUtils
import app.startup.UpdateChecker
import app.wallet.WxBindTask
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SettingActivity : BaseBoostActivity() {

    private var views: HashMap<Int, View?>? = null

    override fun onListen(p0: Any?, p1: EventChannel.EventSink?) {

    }

    override fun buildParams(): Map<String, Any>? {
        val params = HashMap<String, Any>()
        params.run {
            put("token", if(EmptyUtils.isEmptyString(YddUtils.getToken())) YddUtils.getMainToken() else YddUtils.getToken())
            // res is read without a null check here, unlike the other pages, which guard it with
            // ?.
            put("complaintLabel", YddApp.getDictBean().res.complaintLabel)
            put("avatar", YddUtils.getUserAvatar())
            put("userName", YddUtils.getUserName())
            put("isTeacher", YddUtils.isUserTeacher())
            put("user_type", YddUtils.getLoginInfo()?.user_type ?: 1)
            // Reads this app's own package info; a null versionName is sent as an empty string.
            put("versionName", packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
        }

        return params
    }

    override fun getMethodChannelName(): String? {
        return "com.pages.setting/native_get"
    }

    override fun getEventChannelName(): String? {
        return null
    }

    override fun getRouteName(): String {
        return "router_setting"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method) {
            "licencePage" -> {
                val bundle = YddUtils.getPrivacyProtocolBundle()
                navigateWithBundle(ThirdPlatformWebViewActivity::class.java, bundle)
            }
            "logout" -> {
                YddUtils.exitLogin(this@SettingActivity)
            }
            "toLogin" -> {
                navigate(LoginTypeActivity::class.java)
            }

            "address" -> {
                val bundle = Bundle()
                // The store id travels under "extras.storeId" for AddressManagementActivity to
                // read.
                bundle.putLong("extras.storeId", YddUtils.getStoreId())

                navigateWithBundle(AddressManagementActivity::class.java, bundle)
            }
            "bindWx" -> {
                // Same OAuth flow as the wallet page; only onComplete acts, and the token and
                // openid go to postWechatAuth.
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

            "setAudioStatus" -> {
                val audioMode = call.argument<String>("audio_flag")
                // Builds a script that mirrors the flag into the web page's localStorage; the
                // string is posted on EventBus to whatever subscribers handle AudioSwitchEventBus.
                val jsCommand = "javascript:window.localStorage.setItem('audio_flag', '$audioMode')"

                EventBus.getDefault().post(AudioSwitchEventBus(jsCommand))
                // Stored after the event is posted, so getAudioStatus returns this value on later
                // calls.
                SpUtils.putString(BaseApplication.getContext(), "audio_flag", audioMode)
            }

            "getAudioStatus" -> {
                // Defaults to "0" when nothing has been stored yet, so the page always receives a
                // string.
                val audioFlag = SpUtils.getString(BaseApplication.getContext(),"audio_flag", "0")
                result.success(audioFlag)
            }

            "clean" -> {
                // Resets the stored game directory to an empty string before clearing the cache.
                SpUtils.putString(BaseApplication.getContext(), "sp_game_dir", "");
                CacheUtils.clearCache(activity, false, null)
                // The toast is shown right after clearCache returns, without checking any outcome.
                showToast("清理成功")
            }

            "call" -> {
                val tel = call.argument<String>("tel")
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                startActivity(intent);
                // Called after startActivity so that it applies to the transition into the dialer.
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            "protocolPage" -> {
                val bundle =YddUtils.getServiceAgreementBundle();
                navigateWithBundle(ThirdPlatformWebViewActivity::class.java, bundle)
            }

            "update" -> {
                UpdateChecker.checkUpdate2(this, true);
            }
        }
    }

    private fun postWechatAuth(accessToken:String, openId: String) {
        val map = HashMap<String, String>()
        map["access_token"] = accessToken
        map["openid"] = openId
        val jsonParams = JsonUtils.toJson(map)
        // The inner async runs in the outer coroutine's context, so WxBindTask is invoked on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            GlobalScope.async(this.coroutineContext) {

                this@SettingActivity.WxBindTask(jsonParams)

            }.await()
        }
    }

    override fun onCancel(p0: Any?) {

    }

    /**
     * Lazily creates the id-to-view map; missing views are cached as null and looked up again next
     * time.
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
