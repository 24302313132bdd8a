/*
 * Loads a GDT reward video and shows it as soon as loading finishes, forwarding events to a
 * VideoStateListener. The companion object is itself the SDK's listener, so the ad, its flags and
 * the listener are shared static state, and each init replaces them. When the ad loads, onADLoad
 * shows it if it has not been shown and will not expire within a second. On close, error or a load
 * that cannot be shown, release drops the ad and listener before the saved listener is notified
 * once.
 */
package com.draravia.ydd.activity.ad

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import java.util.Date
import java.util.Locale

class GdtFullScreenVideo {
    companion object : RewardVideoADListener {

        private val TAG = GdtFullScreenVideo::class.java.simpleName

        /**
         * Reset to false by each init and set in onADLoad.
         */
        private var adLoaded = false//广告加载成功

        /**
         * Reset by init and set in onVideoCached.
         */
        private var videoCached = false//视频素材加载成功，可进行视频广告的曝光

        private var rewardVideoAD : RewardVideoAD? = null

        private var mVideoStateListener: VideoStateListener? = null

        fun init(activity: Activity,listener: VideoStateListener){
            mVideoStateListener = listener

            // Passes the companion object as the listener, so all SDK callbacks land in the
            // overrides below.
            rewardVideoAD = RewardVideoAD(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this)
            adLoaded = false
            videoCached = false
            rewardVideoAD?.loadAD()
        }

        /**
         * Clearing the listener here makes later SDK callbacks for this ad reach no one.
         */
        private fun release() {
            rewardVideoAD = null
            mVideoStateListener = null
        }

        override fun onADExpose() {
            Log.i(TAG, "onADExpose")
        }

        override fun onReward() {
            Log.i(TAG, "onReward")
        }

        override fun onADClick() {
            val clickUrl = rewardVideoAD!!.exts["clickUrl"] as String?
            Log.i(TAG, "onADClick clickUrl: $clickUrl")
        }

        override fun onVideoComplete() {
            Log.i(TAG, "onVideoComplete")
            if (mVideoStateListener != null) {
                mVideoStateListener?.onVideoComplete()
            }
        }

        override fun onADClose() {
            Log.i(TAG, "onADClose")
            // The listener is captured before release so it can still receive this one close
            // event.
            val listener = mVideoStateListener
            release()
            listener?.onAdClose()
        }

        override fun onADLoad() {
            adLoaded = true
            // expireTimestamp is on the elapsedRealtime clock; for example, with elapsedRealtime
            // at 10,000 and expireTimestamp at 70,000, the expiry is the current wall time plus
            // 60,000 ms.
            val msg = ("load ad success ! expireTime = " + Date(System.currentTimeMillis() + rewardVideoAD!!.expireTimestamp - SystemClock.elapsedRealtime()))
            Log.d(
                TAG,
                """eCPM = ${rewardVideoAD!!.ecpm} , eCPMLevel = ${rewardVideoAD!!.ecpmLevel}"""
            )

            if (adLoaded && rewardVideoAD != null) {
                // For example, with elapsedRealtime at 50,000 and expireTimestamp at 50,800,
                // 50,000 < 49,800 is false, so the ad is not shown and the error path below runs.
                if (!rewardVideoAD!!.hasShown()) {
                    // 此处以1s作为预留时间
                    // 如果广告过期的时间小于当前的时间+预留时间，则认为此次广告已经过期，无法进行展示
                    if (SystemClock.elapsedRealtime() < rewardVideoAD!!.expireTimestamp - 1000) {
                        rewardVideoAD!!.showAD() // 展示广告
                        return
                    }
                }
            }
            // Reached when the ad was already shown or is about to expire, and reported to the
            // listener as a video error.
            val listener = mVideoStateListener
            release()
            listener?.onVideoError()
        }

        override fun onVideoCached() { //视频素材加载成功，可进行视频广告的曝光
            videoCached = true
            Log.i(TAG, "onVideoCached")
        }

        override fun onADShow() {
            Log.i(TAG, "onADShow")
            if (mVideoStateListener != null) {
                mVideoStateListener?.onAdShow()
            }
        }

        /**
         * Any load or playback error releases the ad and is reported only as onVideoError; the
         * code and message are not passed on.
         */
        override fun onError(adError: AdError) {
            val msg = String.format(
                Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.errorCode, adError.errorMsg
            )
            val listener = mVideoStateListener
            release()
            listener?.onVideoError()
        }
    }


}
