/*
 * Contract for banner ad providers: load an ad, request permissions, report visibility.
 */
package com.draravia.ydd.activity.ad;

public interface BannerAdInf {

    /**
     * 加载广告
     */
    void loadBannerAd();

    /**
     * 申请广告权限
     */
    void requestPermission();

    /**
     * 设置广告监听
     */
    void setOnBannerShowListener(OnBannerShowListener l);
}
