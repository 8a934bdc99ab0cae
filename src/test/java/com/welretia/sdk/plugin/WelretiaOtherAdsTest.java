/*
 * Checks that WelretiaOtherAds takes its splash mode and splash URL from the shared SDKParams
 * singleton. The test class is also the listener for both interfaces, and each callback appends a
 * word to heard. Each of seven calls uses a different parameter state, and the recorded words are
 * compared once at the end.
 */
package com.welretia.sdk.plugin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnTuInitListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.WelretiaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelretiaOtherAdsTest implements OnAdsInitListener, OnTuInitListener {
    /**
     * Callbacks in the order they arrive. No looper is run before the assertion, so only callbacks
     * delivered during the calls themselves are counted.
     */
    private final List<String> heard = new ArrayList<>();

    public void onChange() { heard.add("change"); }
    public void onContinuity() { heard.add("continuity"); }
    public void onSucceed() { heard.add("loaded"); }
    public void onFailed(String msg) { heard.add("failed"); }

    @Test
    public void modeAndMediaComeFromTheSdkParameters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The params object is process-wide state, so properties set here remain for any later
        // test in the same run.
        SDKParams params = WelretiaSDK.getInstance().getSDKParams();
        WelretiaOtherAds ads = WelretiaOtherAds.getInstance();
        // "sometimes" is not among the modes the test expects to succeed. Along with the removed
        // mode below, it accounts for part of the five "failed" entries.
        for (String mode : new String[] {"change", "continuity", "sometimes"}) {
            params.setProperty("TUTTI_SPLASH_MODE", mode);
            ads.AdsButton(activity, activity, true, false, this);
        }
        // Removing the key checks the case where no mode is set at all. LoadingSplashAd is first
        // called with no URL, then with a loopback HTML URL, then with a loopback image URL.
        params.remove("TUTTI_SPLASH_MODE");
        ads.AdsButton(activity, activity, true, false, this);
        ads.LoadingSplashAd(this);
        params.setProperty("TUTTI_SPLASH_URL", "http://127.0.0.1:9/splash.html");
        ads.LoadingSplashAd(this);
        params.setProperty("TUTTI_SPLASH_URL", "http://127.0.0.1:9/splash.png");
        ads.LoadingSplashAd(this);
        assertEquals(asList("change", "continuity", "failed", "failed", "failed", "failed", "failed"), heard);
    }
}
