// Stand-in for the CSJ (Pangle) ad SDK's TTRewardVideoAd: shown, reported shown, and after VIDEO_TIME the
// video is complete, its reward verified and the ad closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
    static final long VIDEO_TIME = 15000;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Log.d("TTRewardVideoAd", "show in " + activity.getClass().getName());
        listener.onAdShow();
        TTAdNative.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewardVerify(true);
                listener.onAdClose();
            }
        }, VIDEO_TIME);
    }
}
