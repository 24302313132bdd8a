/*
 * Shows one banner ad that is shared across screens. getInstance builds a single widget, and
 * releaseContext clears it. Construction picks either the GdtBannerAd or the BannerAd loader, asks
 * for ad permissions only while YddApp.mRequestAdsPermission is false, and connects the loader's
 * show callback so the ad row appears. addToView moves that one widget into whichever container is
 * passed to it. It reloads the ad when no render has succeeded yet or when an hour has passed,
 * using the companion fields mRenderSuccess and mUpdateTime.
 */
package com.draravia.ydd.widget

import android.app.Activity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.draravia.ydd.R
import com.draravia.ydd.YddApp
import com.draravia.ydd.activity.ad.BannerAd
import com.draravia.ydd.activity.ad.BannerAdInf
import com.draravia.ydd.activity.ad.GdtBannerAd
import com.draravia.ydd.activity.ad.OnBannerShowListener
import com.draravia.ydd.utils.YddUtils

class AdsBannerWidget(context: Activity,
                      attrs: AttributeSet? = null,
                      defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Outside observer. Both loader show results and close-button taps are forwarded to it, and
     * recycleAds clears it.
     */
    private var mListener: OnBannerShowListener? = null
    private var loadBannerAd: BannerAdInf? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.wideget_banner_ads, this)
        val mIvAdsClose = view.findViewById<ImageView>(R.id.ivAdsClose)!!
        val rlAds = view.findViewById<RelativeLayout>(R.id.rlAds)!!
        val flAds = view.findViewById<FrameLayout>(R.id.flAds)!!


        //广告位信息
        loadBannerAd = if (YddUtils.showGDTAd()) {
            // The ad source is chosen once, at construction. Because the widget is a singleton, it
            // stays fixed until releaseContext lets a new instance be built.
            GdtBannerAd(context, flAds)
        } else {
            BannerAd(context, flAds)
        }


        //           申请权限
        if (!YddApp.mRequestAdsPermission) {
            // The flag is set before the request, so widgets built later in the process, even
            // after releaseContext, never ask again.
            YddApp.mRequestAdsPermission = true
            loadBannerAd?.requestPermission()
        }


        //            监听广告展示
        loadBannerAd?.setOnBannerShowListener(object : OnBannerShowListener {
            override fun onBannerShow(show: Boolean) {
                mListener?.onBannerShow(show)
                // Only a successful show reveals rlAds and sets mRenderSuccess. A false result
                // leaves mRenderSuccess false, so the next addToView reloads.
                if (show) {
                    rlAds.visibility = View.VISIBLE
                    mRenderSuccess = true
                }
            }
        })
        mIvAdsClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.onBannerShow(false)
                // Closing only hides the row and does not reset mRenderSuccess. The ad therefore
                // returns only through a later reload or a show callback.
                rlAds.visibility = View.GONE
            }
        })
    }

    /**
     * Attaches the shared widget to view. A failed or never-shown render triggers an immediate
     * reload.
     */
    fun addToView(view: ViewGroup) {
        /*处理渲染失败*/
        if (!mRenderSuccess) {
            reLoading()
        }
        // A View can have only one parent, and addView throws IllegalStateException otherwise.
        // Detaching first lets the singleton move between screens.
        if (parent != null && parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
        view.addView(this)

        /*每小时刷新一次adsView*/
        if (System.currentTimeMillis() - mUpdateTime >= 60 * 60 * 1000) {
            // Example: after releaseContext, mUpdateTime is 0 and mRenderSuccess is false. The
            // first reLoading stamps the current time, so this hourly check fails and only one
            // load starts per call.
            reLoading()
        }


    }

    /**
     * The time is stamped before loading, so the hourly window counts from the request, whether or
     * not the load succeeds.
     */
    fun reLoading() {
        mUpdateTime = System.currentTimeMillis()
        loadBannerAd?.loadBannerAd()
    }

    /**
     * Removes every child of view, not just this widget. It then drops the observer and starts a
     * fresh load.
     */
    fun recycleAds(view: ViewGroup) {
        view.removeAllViews()
        mListener = null
        reLoading()
    }

    fun setOnBannerShowListener(listener: OnBannerShowListener) {
        mListener = listener
    }

    companion object {

        @Volatile
        private var instance: AdsBannerWidget? = null

        /**
         * These companion fields are shared by every instance and are reset by
         * releaseContext.
         */
        var mRenderSuccess: Boolean = false
        var mUpdateTime = 0L

        /**
         * Double-checked locking on the volatile field. Once an instance exists, the context
         * argument is ignored.
         */
        fun getInstance(context: Activity): AdsBannerWidget {
            return instance ?: synchronized(this) {
                instance ?: AdsBannerWidget(context).also { instance = it }
            }
        }

        fun releaseContext() {
            instance = null
            mRenderSuccess = false
            mUpdateTime = 0L
        }
    }

}
