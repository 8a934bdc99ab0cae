// Stand-in for the CSJ (Pangle) ad SDK's TTBannerAd: a plain brown strip, HEIGHT dp tall, that stays; once
// its listener is set it reports that it is shown, and a click on the view reports a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTBannerAd {
    static final int HEIGHT = 50;
    private final View view;

    TTBannerAd(Context context) {
        view = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int height = Math.round(HEIGHT * getResources().getDisplayMetrics().density);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        };
        view.setBackgroundColor(0xFF6D4C41);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public View getBannerView() {
        return view;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        reportShowAndClicks(view, listener);
    }

    /** Reports that the view is shown, and each click on it; the splash ad reports the same way. */
    static void reportShowAndClicks(final View view, final AdInteractionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, 0);
            }
        });
        TTAdNative.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 0);
            }
        });
    }
}
