/*
 * Runs AdSDK against the SDK parameters for a banner, an interstitial and a rewarded video. It
 * also checks that missing ad parameters turn ads off. The listener records loaded and complete
 * into a shared list, which each test inspects after advancing the looper.
 */
package com.welretia.sdk.channel.rspp.ad;

import static com.welretia.ad.SplashActivityTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tendcloud.tenddata.TalkingDataGA;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSDKTest {
    /**
     * Filled by the listener in callback order.
     */
    private final List<String> calls = new ArrayList<>();
    private final IAdsListener listener = new IAdsListener() {
        @Override
        public void onAdsLoaded() {
            calls.add("loaded");
        }

        @Override
        public void onAdsComplete() {
            calls.add("complete");
        }
    };

    @Test
    public void showsBannerInterstitialAndRewardedVideo() throws Exception {
        params("ad_parameters.json", "CSJ_Banner", true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSDK ads = AdSDK.getInstance();
        ads.initSDK(activity, WelretiaSDK.getInstance().getSDKParams());
        ads.showBanner();
        ads.showInterstitial();
        ads.showVideo(listener);
        // At 500 ms the banner is the content view's first child, placed at the bottom. The
        // interstitial dialog is showing, and the video has reported loaded.
        Loop.advance(500);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams()).gravity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("loaded"), calls);
        // Another 15 seconds brings complete, exactly once.
        Loop.advance(15000);
        assertEquals(Arrays.asList("loaded", "complete"), calls);
        WelretiaSDK.getInstance().onPause();
        // onPause is forwarded to TalkingDataGA with the paused activity's class name.
        assertEquals("onPause android.app.Activity", TalkingDataGA.events.get(TalkingDataGA.events.size() - 1));
    }

    @Test
    public void noAdParametersSwitchAdsOff() throws Exception {
        params("none.json", "CSJ_APPID", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSDK.getInstance().initSDK(activity, WelretiaSDK.getInstance().getSDKParams());
        // With none.json, initSDK leaves ads disabled. The banner and video calls then add no view
        // and no callback, even after 20 seconds.
        assertFalse(WelretiaSDK.getInstance().isAdsEnabled());
        AdSDK.getInstance().showBanner();
        AdSDK.getInstance().showVideo(listener);
        Loop.advance(20000);
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertTrue(calls.isEmpty());
    }
}
