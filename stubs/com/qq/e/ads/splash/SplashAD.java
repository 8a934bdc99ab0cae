// Stand-in for the GDT (Tencent Guangdiantong) ad SDK's SplashAD: an empty position id fails through
// onNoAD; any other loads after LOAD_TIME on the main looper, shows a plain teal view in the container
// (present, exposure, a tick each second; a click on it reports a click) and is dismissed after SHOW_TIME.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    static final long LOAD_TIME = 200;
    static final long SHOW_TIME = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * fetchDelay is ignored in this stub, and the ad always loads after LOAD_TIME. In the GDT SDK,
     * fetchDelay sets the timeout for fetching the ad.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, posId, listener, fetchDelay);
        Log.d("SplashAD", "appId=" + appId);
    }

    public void fetchAndShowIn(final ViewGroup container) {
        Log.d("SplashAD", "fetch posId=" + posId);
        if (TextUtils.isEmpty(posId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError(4001, "posId is empty"));
                }
            });
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(container);
            }
        }, LOAD_TIME);
    }

    private void show(final ViewGroup container) {
        listener.onADLoaded(SystemClock.elapsedRealtime() + SHOW_TIME);
        final View view = new View(activity);
        view.setBackgroundColor(0xFF00897B);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        for (long left = SHOW_TIME; left > 0; left -= 1000) {
            final long millisUntilFinished = left;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onADTick(millisUntilFinished);
                }
            }, SHOW_TIME - left);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(view);
                listener.onADDismissed();
            }
        }, SHOW_TIME);
    }
}
