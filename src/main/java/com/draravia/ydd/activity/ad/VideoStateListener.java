/*
 * Rewarded video callbacks for show, skip, completion, close and error, plus setBusType.
 */
package com.draravia.ydd.activity.ad;

public interface VideoStateListener {

    void setBusType(String busType);

    //激励视频被关闭时回调
    void onAdClose();

    //激励视频播放完成
    void onVideoComplete();

    //激励视频广告加载或播放错误回调
    void onVideoError();

    //激励视频广告回调
    void onAdShow();

    //跳过视频
    void onSkippedVideo();


}
