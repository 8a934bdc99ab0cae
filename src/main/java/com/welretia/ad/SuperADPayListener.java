package com.welretia.ad;

/**
 * ADManager的广告回调
 */
public interface SuperADPayListener {

    /** 没有广告参数，关闭广告 */
    void DisableADButton();

    /** 激励视频奖励达成 */
    void VideoAdsCallBack();

    /** 激励视频加载成功 */
    void VideoAdsLoadSuccess();
}
