// Stand-in for the CSJ (Pangle) ad SDK's TTInteractionAd (interstitial): a plain pink view shown as a dialog
// over the activity, reported shown, and dismissed by itself after SHOW_TIME; a click on it reports a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class TTInteractionAd {
    static final long SHOW_TIME = 5000;
    private AdInteractionListener listener;

    TTInteractionAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        View view = new View(activity);
        view.setBackgroundColor(0xFFC2185B);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        listener.onAdShow();
        TTAdNative.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                listener.onAdDismiss();
            }
        }, SHOW_TIME);
    }
}
