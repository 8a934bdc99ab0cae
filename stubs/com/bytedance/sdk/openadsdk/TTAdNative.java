// Stand-in for the CSJ (Pangle) ad SDK's TTAdNative, the ad loader: a slot with an empty code id fails
// through the listener's onError; any other loads after LOAD_TIME on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class TTAdNative {
    static final long LOAD_TIME = 200;
    static final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    /**
     * Unlike the real SDK, which fetches ads over the network, this stub makes no request: any
     * non-empty code id succeeds after LOAD_TIME.
     */
    private void load(final AdSlot slot, final ErrorListener error, final Runnable loaded) {
        Log.d("TTAdNative", "load codeId=" + slot.codeId);
        if (TextUtils.isEmpty(slot.codeId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    error.onError(40006, "code id is empty");
                }
            });
        } else {
            handler.postDelayed(loaded, LOAD_TIME);
        }
    }

    /**
     * timeout is ignored and onTimeout never fires in this stub, unlike the real SDK.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadBannerAd(AdSlot slot, final BannerAdListener listener) {
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoad(new TTBannerAd(context));
            }
        });
    }

    public void loadInteractionAd(AdSlot slot, final InteractionAdListener listener) {
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onInteractionAdLoad(new TTInteractionAd());
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }
}
