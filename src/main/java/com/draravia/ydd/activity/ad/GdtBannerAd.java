/*
 * Loads one native express ad through the com.qq.e SDK, places it in the given container and
 * reports visibility changes to an optional OnBannerShowListener. loadBannerAd builds a
 * NativeExpressAD that is 300 wide with automatic height, then requests one ad. onADLoaded
 * destroys any previous ad view, adds the first returned view to the container and renders it. A
 * successful render reports true, and a close hides the container and reports false. A failed
 * render only empties the container. requestPermission has no body.
 */
package com.draravia.ydd.activity.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Holds at most one displayed ad view at a time, and the callbacks read the listener field when
 * they fire, so it may be set before or after loading.
 */
public class GdtBannerAd implements BannerAdInf {

    public static final String TAG = "GdtBannerAd";
    public Activity mContext;
    public OnBannerShowListener mOnBannerShowListener;
    public FrameLayout mBannerContainer;
    public NativeExpressAD nativeExpressAD;
    /**
     * The ad view currently in the container; it is destroyed and cleared before a newer one
     * replaces it.
     */
    public NativeExpressADView nativeExpressADView;

    public GdtBannerAd(Activity activity, FrameLayout bannerContainer) {
        mContext = activity;
        mBannerContainer = bannerContainer;
    }

    @Override
    public void loadBannerAd() {
        // Each call creates a new NativeExpressAD with its own listener. AUTO_HEIGHT lets the
        // height follow the rendered template.
        nativeExpressAD = new NativeExpressAD(mContext, new ADSize(300, ADSize.AUTO_HEIGHT),
                "YOUR_GDT_APP_ID",
                "YOUR_GDT_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        // A no-ad result is only logged; the container and listener are left as
                        // they were.
                        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
                    }

                    /**
                     * 请求广告成功后,回调此方法
                     * @param adList 模板广告数组
                     */
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        Log.i(TAG, "onADLoaded: " + adList.size());
                        // 释放前一个展示的NativeExpressADView的资源
                        if (nativeExpressADView != null) {
                            nativeExpressADView.destroy();
                            nativeExpressADView = null;
                            if (mBannerContainer != null) {
                                mBannerContainer.removeAllViews();
                            }
                        }
                        // When no ad came back or there is no container, it returns with the
                        // container empty (if a previous view was cleared) and the listener is not
                        // told.
                        if (adList.size() == 0 || mBannerContainer == null) {
                            return;
                        }
                        nativeExpressADView = adList.get(0);
                        mBannerContainer.removeAllViews();
                        mBannerContainer.setVisibility(View.VISIBLE);

                        mBannerContainer.addView(nativeExpressADView);
                        // The ad is not shown until render() is called, and the outcome arrives in
                        // onRenderSuccess or onRenderFail.
                        nativeExpressADView.render();
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        Log.i(TAG, "onRenderSuccess");
                        // Only a successful render reports true, so the listener hears of a banner
                        // only after it has been drawn.
                        if (mOnBannerShowListener != null) {
                            mOnBannerShowListener.onBannerShow(true);
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        Log.i(TAG, "onRenderFail");
                        // The failed view is destroyed and the container emptied, but the
                        // container keeps its visibility and the listener is not notified.
                        if (adView != null) {
                            adView.destroy();
                        }
                        if (mBannerContainer == null) {
                            return;
                        }
                        mBannerContainer.removeAllViews();
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                        Log.i(TAG, "onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                        // The click URL from the view's ext map is used only for logging.
                        Log.i(TAG, "onADClicked" + adView.ext.get("clickUrl"));

                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        Log.i(TAG, "onADClosed");
                        // 广告关闭后的回调
                        if (mBannerContainer != null) {
                            // Closing hides the container entirely, unlike a failed render, which
                            // only empties it.
                            mBannerContainer.removeAllViews();
                            mBannerContainer.setVisibility(View.GONE);
                        }
                        if (mOnBannerShowListener != null) {
                            mOnBannerShowListener.onBannerShow(false);
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                        Log.i(TAG, "onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView adView) {
                        Log.i(TAG, "onADOpenOverlay");

                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView adView) {
                        Log.i(TAG, "onADCloseOverlay");
                    }
                });
        // 请求1条广告
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void setOnBannerShowListener(OnBannerShowListener l) {
        this.mOnBannerShowListener = l;
    }

    /**
     * Empty, so this provider makes no permission request; it exists to satisfy BannerAdInf.
     */
    @Override
    public void requestPermission() {
    }
}
