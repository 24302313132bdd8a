/*
 * Loads a reward video through the TT SDK, shows it as soon as it is cached, and relays its
 * lifecycle to one VideoStateListener. All state lives in the companion object, so the process has
 * a single ad, activity and listener, and each init call replaces them and starts a new load. init
 * must come first: it stores the listener and activity, requests permissions, creates the
 * ad-native client from the application context, then calls loadAd. Request errors, playback
 * errors and exceptions thrown while starting the load all reach onVideoError.
 */
package com.draravia.ydd.activity.ad

import android.app.Activity
import app.log.LogUtils
import app.util2.AndroidUtils
import com.ali.auth.third.core.context.KernelContext
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.draravia.ydd.config.ad.TTAdManagerHolder
import com.draravia.ydd.utils.YddUtils

class FullScreenVideo {
    companion object {
        /**
         * Holds the most recently loaded ad; each load overwrites it and nothing here sets it back
         * to null.
         */
        private var mttRewardVideoAd: TTRewardVideoAd? = null
        private var mTTAdNative: TTAdNative? = null
        /**
         * Stored statically so onRewardVideoCached can show the ad in the activity from the latest
         * init.
         */
        private var mActivity: Activity? = null
        private var mVideoStateListener: VideoStateListener? = null
        private fun loadAd() {
            // Requests one ad, sized to the full screen width and height, with orientation 1 and
            // the current user id from YddUtils.
            val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(
                    AndroidUtils.getScreenWidth(),
                    AndroidUtils.getScreenHeight()
                )
                .setOrientation(1)
                .setUserID(YddUtils.getUserId())
                .setOrientation(1)
                .build()

            // If mTTAdNative is null, no request is made and the listener hears nothing.
            mTTAdNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    if (mVideoStateListener != null) {
                        mVideoStateListener?.onVideoError()
                    }
                    LogUtils.logLong("getData", "onError code = $code---message :$message")
                }

                // Interaction callbacks are attached here, on load, before onRewardVideoCached
                // shows the ad, so no show or close event is missed.
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    mttRewardVideoAd = ad
                    mttRewardVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            if (mVideoStateListener != null) {
                                mVideoStateListener?.onAdShow()
                            }
                        }

                        // Clicks on the video bar are ignored.
                        override fun onAdVideoBarClick() {}
                        override fun onAdClose() {
                            if (mVideoStateListener != null) {
                                mVideoStateListener?.onAdClose()
                            }
                        }

                        override fun onVideoComplete() {
                            if (mVideoStateListener != null) {
                                mVideoStateListener?.onVideoComplete()
                            }
                        }

                        override fun onVideoError() {
                            if (mVideoStateListener != null) {
                                mVideoStateListener?.onVideoError()
                            }
                            LogUtils.logLong("getData", "onVideoError")
                        }

                        /**
                         * 视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                         */
                        override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String?
                        ) {
                            // The reward result is only logged; the listener learns of completion
                            // only through onVideoComplete.
                            LogUtils.logLong("getData", "onRewardVerify")
                        }

                        override fun onSkippedVideo() {
                            LogUtils.logLong("getData", "onSkippedVideo")
                            if (mVideoStateListener != null) {
                                mVideoStateListener?.onSkippedVideo()
                            }
                        }
                    })
                }

                // The ad is shown only after caching, using whatever activity the last init
                // stored.
                override fun onRewardVideoCached() {
                    LogUtils.logLong("getData", "onRewardVideoCached")
                    //展示广告
                    mttRewardVideoAd?.showRewardVideoAd(mActivity)
                }
            })
        }

        /**
         * Replaces any earlier listener and activity, so callbacks from a previous ad still in
         * flight go to the new listener.
         */
        fun init(activity: Activity, listener: VideoStateListener) {
            mVideoStateListener = listener
            mActivity = activity
            val ttAdManager = TTAdManagerHolder.get()
            //请求权限
            TTAdManagerHolder
                .get()
                .requestPermissionIfNecessary(
                    mActivity
                )
            //创建TTAdNative对象，用于调用广告请求接口
            mTTAdNative = ttAdManager.createAdNative(
                KernelContext.getApplicationContext()
            )
            // Catches only exceptions thrown synchronously while building or starting the request;
            // asynchronous failures arrive through onError instead.
            try {
                loadAd()
            }catch (throwable: Exception) {
                if (mVideoStateListener != null) {
                    mVideoStateListener?.onVideoError()
                }
                LogUtils.logLong("getData", "onError code = " + throwable.message)
            }
        }
    }
}
