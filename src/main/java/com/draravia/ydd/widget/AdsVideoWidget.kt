package com.draravia.ydd.widget

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.draravia.ydd.activity.ad.GdtFullScreenVideo
import com.draravia.ydd.activity.ad.VideoStateListener
import com.draravia.ydd.config.ad.TTAdManagerHolder
import com.draravia.ydd.utils.YddUtils

/**
 * The shared reward video: getInstance loads one Pangle reward video ahead of time so that a dialog
 * can play it at once; startShowAd plays it, relays its callbacks to the given listener and loads the
 * next one. When the network has no ad, isCanShowAd turns false and callers skip the video.
 */
class AdsVideoWidget private constructor(private var activity: Activity) {

    var isCanShowAd = true

    /** Set to play the loaded Pangle video even where GDT would be used (YddUtils.showGDTAd). */
    var mTTAid = false

    private var mListener: VideoStateListener? = null
    private var showWhenCached = false

    init {
        loadAd()
    }

    private fun loadAd() {
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
            .setAdCount(1)
            .setUserID(YddUtils.getUserId())
            .setOrientation(1)
            .build()
        TTAdManagerHolder.get().createAdNative(activity.applicationContext)
            .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    isCanShowAd = false
                    rewardAd = null
                    if (showWhenCached) {
                        showWhenCached = false
                        mListener?.onVideoError()
                    }
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    isCanShowAd = true
                    rewardAd = ad
                    adCached = false
                }

                override fun onRewardVideoCached() {
                    adCached = true
                    if (showWhenCached) {
                        showWhenCached = false
                        show()
                    }
                }
            })
    }

    /**
     * Plays the loaded video for listener. With mShowLoadingPage the video waits until its material
     * is cached (the caller's loading page stays up meanwhile); without it, it streams at once.
     */
    fun startShowAd(listener: VideoStateListener) {
        mListener = listener
        if (YddUtils.showGDTAd() && !mTTAid) {
            GdtFullScreenVideo.init(activity, listener)
            return
        }
        when {
            rewardAd == null -> {
                listener.onVideoError()
                if (!isCanShowAd) loadAd()
            }
            adCached || !mShowLoadingPage -> show()
            else -> showWhenCached = true
        }
    }

    private fun show() {
        val ad = rewardAd ?: return
        rewardAd = null
        adCached = false
        mTTAid = false
        mShowLoadingPage = true
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                mListener?.onAdShow()
            }

            override fun onAdVideoBarClick() {}

            override fun onAdClose() {
                mListener?.onAdClose()
                loadAd()
            }

            override fun onVideoComplete() {
                mListener?.onVideoComplete()
            }

            override fun onVideoError() {
                mListener?.onVideoError()
            }

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?) {}

            override fun onSkippedVideo() {
                mListener?.onSkippedVideo()
            }
        })
        ad.showRewardVideoAd(activity)
    }

    companion object {
        @JvmStatic
        var mShowLoadingPage = true

        private var instance: AdsVideoWidget? = null
        private var rewardAd: TTRewardVideoAd? = null
        private var adCached = false

        @JvmStatic
        fun getInstance(activity: Activity): AdsVideoWidget {
            return instance?.also {
                it.activity = activity
                if (rewardAd == null && !it.isCanShowAd) it.loadAd()
            } ?: AdsVideoWidget(activity).also { instance = it }
        }

        /** A video is loaded and its material cached: it plays at once. */
        @JvmStatic
        fun isObtainADReady(): Boolean = rewardAd != null && adCached

        /** A video is loaded, its material still coming: it can stream. */
        @JvmStatic
        fun isAllowCache(): Boolean = rewardAd != null
    }
}
