// Stand-in for the CSJ (Pangle) ad SDK's TTSplashAd: a plain indigo view; once its listener is set it reports
// that it is shown, a click on the view reports a click, and after SHOW_TIME its time is over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    static final long SHOW_TIME = 3000;
    private final View view;

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(0xFF3949AB);
    }

    public interface AdInteractionListener extends TTBannerAd.AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        TTBannerAd.reportShowAndClicks(view, listener);
        TTAdNative.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, SHOW_TIME);
    }
}
