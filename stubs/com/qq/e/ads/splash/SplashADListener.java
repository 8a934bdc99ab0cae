// Stand-in for the GDT (Tencent Guangdiantong) ad SDK's SplashADListener: what a splash ad reports.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    // the game splash's listener does not take it (an older listener), the ad splash's does
    default void onADLoaded(long expireTimestamp) {
    }
}
