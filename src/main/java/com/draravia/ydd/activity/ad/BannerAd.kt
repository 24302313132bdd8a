/*
 * Loads one express banner ad through the TTAdNative SDK and shows it inside the FrameLayout the
 * caller passes in. The constructor creates the ad-native client from the shared
 * TTAdManagerHolder. loadBannerAd builds a request slot, and the SDK answers asynchronously, first
 * through a load listener and then through an interaction listener attached to the returned ad.
 * Only a successful render replaces the container's children and notifies the optional show
 * listener, while a load error just empties the container. The show listener must be set before
 * rendering succeeds, or that show goes unreported.
 */
package com.draravia.ydd.activity.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.log.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.draravia.ydd.config.ad.TTAdManagerHolder

class BannerAd(context: Activity, mBannerContainer: FrameLayout) :
    BannerAdInf {
    private var mOnBannerShowListener: OnBannerShowListener? = null
    /**
     * Created once in the constructor; every use is a safe call, so if it is null, loadBannerAd
     * quietly does nothing and no callback fires.
     */
    private var mTTAdNative: TTAdNative?
    private var mContext: Context
    private var mBannerContainer: FrameLayout? = null
    /**
     * Keeps the latest loaded ad so the next successful load can destroy it before replacing it.
     */
    private var mTTAd: TTNativeExpressAd? = null

    init {
        mContext = context
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        this.mBannerContainer = mBannerContainer
    }

    /**
     * Runs apart from loading; it only forwards the activity context to the SDK holder's
     * permission check.
     */
    override fun requestPermission() {
        //请求权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext)
    }

    override fun loadBannerAd(
    ) {
        // The slot asks for a single ad, with an accepted image size of 600 by 400 and an express
        // view of 300 by 200.
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_BANNER_CODE_ID") //广告位id
            .setImageAcceptedSize(600, 400)
            .setAdCount(1) //请求1条广告
            .setExpressViewAcceptedSize(300F, 200F) //期望模板广告view的size
            .setSupportDeepLink(true)
            .build()

        //请求广告
        LogUtils.logLong("BannerAd", "loadBannerAd ")
        mTTAdNative?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                LogUtils.logLong(
                    "BannerAd",
                    "onError code = $code---message :$message"
                )
                // Clears the container on a failed load so an older banner is not left showing.
                mBannerContainer?.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                LogUtils.logLong("BannerAd", "onNativeExpressAdLoad ")
                // With an empty result nothing is rendered, and the previous ad stays in mTTAd
                // without being destroyed.
                if (ads.isEmpty()) {
                    LogUtils.logLong("BannerAd", "BannerAd null ")
                    return
                }
                // Destroys the old ad before storing the new one; only the first element is used,
                // matching the count of one requested.
                mTTAd?.destroy()
                mTTAd = ads[0]
                //获取广告view展示
                ads[0].render()
                //监听广告view的交互事件
                ads[0].setExpressInteractionListener(object :
                    TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {
                        LogUtils.logLong(
                            "BannerAd",
                            "onAdClicked type = $type"
                        )
                    }

                    override fun onAdShow(view: View, type: Int) {
                        LogUtils.logLong("BannerAd", "onAdShow type = $type")
                    }

                    override fun onRenderFail(
                        view: View,
                        msg: String,
                        code: Int
                    ) {
                        LogUtils.logLong(
                            "BannerAd",
                            "onRenderFail code = $code---message :$msg"
                        )
                    }

                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        LogUtils.logLong(
                            "BannerAd",
                            "onRenderSuccess width = $width---height :$height"
                        )
                        // Removing first leaves the container holding exactly the newly rendered
                        // view.
                        mBannerContainer?.removeAllViews()
                        mBannerContainer?.addView(view)
                        // The listener is only ever called with true here; failures never call it.
                        if (mOnBannerShowListener != null) {
                            mOnBannerShowListener?.onBannerShow(true)
                        }
                    }
                })
            }
        })
    }

    override fun setOnBannerShowListener(listener: OnBannerShowListener) {
        mOnBannerShowListener = listener
    }
}
