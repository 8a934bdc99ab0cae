/*
 * Loads and plays a rewarded video through a shared instance. load checks the activity and URL,
 * then builds a new player and starts loading under the Reward tag, and show plays it. The
 * listener is only stored here and exposed by getListener.
 */
package com.welretia.game.sdk.reward;

import android.app.Activity;
import android.util.Log;

import com.welretia.game.sdk.Function.Flowing.AdListener;
import com.welretia.game.sdk.Function.Flowing.FlowingVideoPlayer;
import com.welretia.game.sdk.util.StringUtil;
import com.welretia.game.sdk.util.TuttiLogger;

public class RewardAd {
    private FlowingVideoPlayer rewardVideo;
    private AdListener listener;
    private Activity activity;

    RewardAd(){}

    public static RewardAd getInstance() {
        return RewardAdHolder.instance;
    }

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Empty inputs only log, leaving any earlier player in place.
     */
    public final void load(String url, Activity activity) {
        if (StringUtil.isEmpty(activity)){
            Log.e("TuttiAds","错误码：401");
            TuttiLogger.d("TuttiVideo","activity为空，请填写正确activity");
        } else if (StringUtil.isEmpty(url)) {
            Log.e("TuttiAds","错误码：400");
            TuttiLogger.d("TuttiVideo","url为空，请正确获取url");
        }else {
            this.activity = activity;
            rewardVideo = new FlowingVideoPlayer(this.activity);
            rewardVideo.load(url,"Reward");
        }
    }

    /**
     * Needs a successful load first; otherwise it only logs an error code and message.
     */
    public final void show() {
        if (rewardVideo == null) {
            Log.e("TuttiAds","错误码：200");
            TuttiLogger.d("TuttiVideo","展示资源出错,请重新加载资源");
            return;
        }
        rewardVideo.show(false, 30, "Reward");
    }

    public final AdListener getListener() {
        return listener;
    }
}
