/*
 * Robolectric tests of SplashActivity: the ad parameters served by AdParamsServer decide which
 * channel's splash shows, TalkingDataGA.events records its events, and the activity later starts
 * com.welretia.game.MainActivity. Time is moved with Loop.advance, so the timings checked are
 * exact.
 */
package com.welretia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TalkingDataGA;
import com.welretia.getparameters.WelretiaHttp;
import com.welretia.stub.AdParamsServer;
import com.welretia.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Points WelretiaHttp at a data file of the stand-in and waits until its parameters are in. */
    public static void params(String file, final String key, final boolean present) throws Exception {
        // WelretiaHttp keeps the last parsed object, so when it had the key, waiting for present
        // false ends only once a fetched body lacks it; the GetParameters instance is not kept.
        WelretiaHttp.parametersUrl = AdParamsServer.start() + file;
        new GetParameters();
        Loop.until(file, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (WelretiaHttp.getInstance().ParseJson(key) != null) == present;
            }
        });
    }

    static void assertMain(Activity activity) {
        // Reads the next started activity, which also takes it off Robolectric's list.
        assertEquals("com.welretia.game.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the ad splash and answers its permission request (granted). */
    static SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Drops whatever was started during setup, so later checks see only activities started
        // afterwards.
        shadowOf(activity).getNextStartedActivity();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        return activity;
    }

    @Test
    public void asksPermissionsShowsCsjSplashThenMainActivity() throws Exception {
        params("ad_parameters.json", "CSJ_Banner", true);
        // The event list is static, so it is cleared before the exact comparison below.
        TalkingDataGA.events.clear();
        SplashActivity activity = start();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        Loop.advance(500);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash view is the last child of the content view; clicking it adds a click event
        // after the show event.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(Arrays.asList("开屏-展示 {广告渠道=穿山甲}", "开屏-点击 {广告渠道=穿山甲}"), TalkingDataGA.events);
        // The click starts nothing; MainActivity follows within the next 3000 ms.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Loop.advance(3000);
        assertMain(activity);
    }

    @Test
    public void channelGdtReadFirstAndMissingParametersRetriedThenGivenUp() throws Exception {
        params("channel_gdt.json", "rspp_GDT_APPID", true);
        SplashActivity gdt = start();
        Loop.advance(500);
        // Events are not cleared in this test, so only containment is checked.
        assertTrue(TalkingDataGA.events.contains("开屏-展示 {广告渠道=广点通}"));
        Loop.advance(5000);
        assertMain(gdt);

        params("none.json", "CSJ_APPID", false);
        SplashActivity none = start();
        // Without parameters nothing starts for 7999 ms, and MainActivity starts once the 8000th
        // ms passes.
        Loop.advance(7999);
        assertNull(shadowOf(none).getNextStartedActivity());
        Loop.advance(1);
        assertMain(none);
    }
}
