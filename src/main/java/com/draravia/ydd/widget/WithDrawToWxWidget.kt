/*
 * Withdraws mRedBalance to WeChat. withDraw checks for a login token and asks the server whether
 * WeChat is bound. If it is bound, the captcha dialog opens; if not, WeChat OAuth runs first, and
 * wXBind posts the token and openid before opening the captcha. The shared captcha listener stores
 * ticket and randstr and calls redMoneyCashWx, which posts them with the amount. Failures report
 * onCallBack(false), mostly with a toast. onCallBack(true) comes only from a successful cash-out.
 */
package com.draravia.ydd.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import app.json.JsonUtils
import app.net.http.HttpHelper2
import app.net.http.HttpResultListener
import app.toast.CustomToast

import com.draravia.fruit.activity.LoginTypeActivity
import com.draravia.ydd.bean.RedMoneyCashWxBean
import com.draravia.ydd.bean.mine.GetWxBindBean
import com.draravia.ydd.bean.mine.WxBindBean
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.utils.YddUtils
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.json.JSONObject

class WithDrawToWxWidget(context: Context, var mRedBalance: Long, listener: OnToWxListener) {
    private var mContext: Context = context
    private var mIsWxBind = false
    /**
     * mTicket and mRandstr are filled only by the captcha callback, just before redMoneyCashWx
     * reads them.
     */
    private var mTicket = ""
    private var mRandstr = ""
    private var mToWxListener: OnToWxListener = listener
    interface OnToWxListener{
        fun onCallBack(isSuccess: Boolean)
    }

    private var mListener = object : TCaptchaVerifyListener {
        override fun onVerifyCallback(jsonObject: JSONObject?) {
            // A null jsonObject makes !! throw. A missing "ret" makes getInt throw JSONException.
            val ret: Int = jsonObject?.getInt("ret")!!
            // ret 0 proceeds to the cash-out. -1001 toasts the info text and fails. Any other code
            // fails without a toast.
            if (ret == 0) {
                mTicket = jsonObject.getString("ticket")
                mRandstr = jsonObject.getString("randstr")
                //校验成功，把ticket和randstr传给后台
                redMoneyCashWx()
            } else if (ret == -1001) {
                CustomToast.showMessage(mContext, jsonObject.getString("info"))
                mToWxListener.onCallBack(false)
            } else{
                mToWxListener.onCallBack(false)
            }
        }
    }

    /**
     *
     * 微信提现
     * return Unit
     *
     */
    private fun redMoneyCashWx() {
        val mDataMap = hashMapOf<String, Any>()
        mDataMap["Ticket"] = mTicket// M 腾讯验证码用户Ticket
        mDataMap["Randstr"] = mRandstr // R 随机字符串
        mDataMap["money"] = mRedBalance // 提现余额
        mDataMap["softid"] = 0
        val param = JsonUtils.toJson(mDataMap)
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java)
                .redMoneyCashWx(RetrofitManager.getInstance().getRequestBody(param)), object : HttpResultListener {
            override fun httpSuccess(data: String, type: Int) {
                val redMoneyCashWxBean = JsonUtils.fromJsonStringClass(data, RedMoneyCashWxBean::class.java)
                // Success requires a parsed body whose status is "ok". The toast shows the server
                // msg, or a fixed error text when parsing failed.
                if (redMoneyCashWxBean == null || "ok" != redMoneyCashWxBean.status) {
                    mToWxListener.onCallBack(false)
                    CustomToast.showMessage(mContext, if (redMoneyCashWxBean == null) "未知错误" else redMoneyCashWxBean.msg)
                } else {
                    mToWxListener.onCallBack(true)
                }
            }

            override fun httpFail(data: String, type: Int) {
                mToWxListener.onCallBack(false)
                CustomToast.showMessage(mContext, "网络异常")
            }
        })
    }

    private fun wXBind(access_token: String, openId: String){
        val mDataMap = hashMapOf<String, Any>()
        mDataMap["access_token"] = access_token // 微信Token
        mDataMap["openid"] = openId // 微信openid
        val param = JsonUtils.toJson(mDataMap)
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java)
                .WXBind(RetrofitManager.getInstance().getRequestBody(param)), object : HttpResultListener {
            override fun httpSuccess(data: String, type: Int) {
                val wxBindBean = JsonUtils.fromJsonStringClass(data, WxBindBean::class.java)
                // The bind also needs a non-null res. Success here does not call back; it opens
                // the captcha, and the result comes later from the cash-out.
                if (wxBindBean == null || "ok" != wxBindBean.status || wxBindBean.res == null) {
                    mToWxListener.onCallBack(false)
                    CustomToast.showMessage(mContext, if (wxBindBean == null) "未知错误" else wxBindBean.msg)
                    return
                }
                val dialog = TCaptchaDialog(mContext, AppConfig.appId, mListener, null)
                dialog.show()
            }

            override fun httpFail(data: String, type: Int) {
                mToWxListener.onCallBack(false)
                CustomToast.showMessage(mContext, "网络异常")
            }
        })
    }

    fun withDraw(){
        // Without a token the login screen opens, and onCallBack is not called.
        if (TextUtils.isEmpty(YddUtils.getToken())) {
            mContext.startActivity(Intent(mContext, LoginTypeActivity::class.java))
            return
        }
        val mDataMap = hashMapOf<String, Any>()
        mDataMap["softid"] = 0
        val json = JsonUtils.toJson(mDataMap)
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java)
                .GetWXBind(RetrofitManager.getInstance().getRequestBody(json)), object : HttpResultListener {
            override fun httpSuccess(data: String, type: Int) {
                val getWxBindBean = JsonUtils.fromJsonStringClass(data, GetWxBindBean::class.java)
                if (getWxBindBean != null && "ok" == getWxBindBean.status && getWxBindBean.res != null) {
                    // isWx_bind chooses between going straight to the captcha and running WeChat
                    // OAuth first.
                    mIsWxBind = getWxBindBean.res.isWx_bind
                    if (mIsWxBind) {
                        val dialog = TCaptchaDialog(mContext, AppConfig.appId, mListener, null)
                        dialog.show()
                    } else {
                        // Casts mContext to Activity, so this path throws ClassCastException when
                        // the widget was built with a non-Activity context.
                        UMShareAPI.get(mContext).doOauthVerify(mContext as Activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                            override fun onStart(share_media: SHARE_MEDIA) {}
                            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                                // Set as soon as OAuth completes, before the server confirms the
                                // bind.
                                mIsWxBind = true
                                // Missing keys become empty strings and are still sent to wXBind.
                                val openId = map["openid"] ?: ""
                                val access_token = map["access_token"] ?: ""
                                wXBind(access_token, openId)
                            }

                            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                                mToWxListener.onCallBack(false)
                            }

                            // A cancelled or failed OAuth reports failure without a toast.
                            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                                mToWxListener.onCallBack(false)
                            }
                        })
                    }
                } else {
                    mToWxListener.onCallBack(false)
                    CustomToast.showMessage(mContext, "未知错误")
                }
            }

            override fun httpFail(data: String, type: Int) {
                mToWxListener.onCallBack(false)
                CustomToast.showMessage(mContext, "网络异常")
            }
        })
    }
}
