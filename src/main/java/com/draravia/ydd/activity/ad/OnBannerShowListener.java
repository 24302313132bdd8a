/*
 * Told true when a banner renders, false when it closes.
 */
package com.draravia.ydd.activity.ad;

public interface OnBannerShowListener {
    void onBannerShow(Boolean isShow);
}
