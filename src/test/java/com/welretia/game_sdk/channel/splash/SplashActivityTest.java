/*
 * Tests which splash source SplashActivity picks from the SDK parameters, and when it moves on to
 * the game's main activity. Time is driven by Loop.advance on the simulated looper. The next
 * started activity is read from the splash's shadow. Events sent to TalkingDataGA and requests
 * reaching LoopbackServer are checked as side effects. Each test resets the splash's static flags
 * and the recorded events first.
 */
package com.welretia.game_sdk.channel.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tendcloud.tenddata.TalkingDataGA;
import com.welretia.game.sdk.Function.media.InsertPopupActivity;
import com.welretia.game.sdk.Recorder;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.stub.LoopbackServer;
import com.welretia.stub.TuttiDataServer;
import com.welretia.testing.Loop;
import com.welretia.tuttidata.api.TuttiData;
import com.welretia.tuttidata.obfuscated.TuttiDataSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Class name the splash starts once its ad is over; it is compared with the started intent's
     * component.
     */
    private static final String MAIN = "com.welretia.game.MainActivity";

    @Before
    public void newProcess() {
        // the splash keeps its flags in statics, which last as long as the app's process
        for (String flag : new String[] {"Mode_flag", "Loading_flag"}) {
            ReflectionHelpers.setStaticField(SplashActivity.class, flag, false);
        }
        // Continue_flag is an int while the other two flags are booleans, so it is reset to zero
        // on its own.
        ReflectionHelpers.setStaticField(SplashActivity.class, "Continue_flag", 0);
        // Clears the recorded analytics events so each test's assertions see only its own.
        TalkingDataGA.events.clear();
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing has been started yet. getNextStartedActivity also takes the
        // intent off the queue, so each call sees the next one.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the looper on until the splash starts the self-hosted popup, and shows it. */
    private static InsertPopupActivity popup(final SplashActivity splash) throws Exception {
        // Steps 100 ms at a time and only peeks, so the intent stays queued for the build below.
        Loop.until("popup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Loop.advance(100);
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        return Robolectric.buildActivity(InsertPopupActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().windowFocusChanged(true).get();
    }

    private static boolean adsReport(String posId, String action) {
        for (String request : LoopbackServer.received) {
            // Matches a POST to the TuttiData ads path whose text holds both the position id and
            // the action, for example splash-7 and display.
            if (request.startsWith("POST " + TuttiDataServer.PATH + "ads/") && request.contains(posId)
                    && request.contains(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void shippedParametersShowCsjSplashThenMainActivity() {
        SplashActivity splash = launch();
        // At 500 ms the CSJ display event is logged but nothing has started. The main activity
        // follows once 3500 ms have passed in total.
        Loop.advance(500);
        assertEquals("[开屏-展示 {广告渠道=穿山甲}]", TalkingDataGA.events.toString());
        assertNull(next(splash));
        Loop.advance(3000);
        assertEquals(MAIN, next(splash));
    }

    @Test
    public void csjSplashLaunchedAgainInTheSameProcessGoesOnAtItsTimeOverToo() {
        // Two launches in one process check that the static flags left by the first launch do not
        // stop the second from reaching the main activity at 3500 ms.
        for (int launch = 0; launch < 2; launch++) {
            SplashActivity splash = launch();
            Loop.advance(3500);
            assertEquals(MAIN, next(splash));
        }
    }

    @Test
    public void gdtWhenOnlyGdtIsSetRetryOnceWhenNoneAndChannel999GoesToTheAdSplash() {
        SDKParams params = WelretiaSDK.getInstance().getSDKParams();
        // Without CSJ_APPID the GDT splash is used, and the main activity has started by 5500 ms.
        params.remove("CSJ_APPID");
        SplashActivity gdt = launch();
        Loop.advance(500);
        assertEquals("[开屏-展示 {广告渠道=广点通}]", TalkingDataGA.events.toString());
        Loop.advance(5000);
        assertEquals(MAIN, next(gdt));

        // With neither id set, the main activity starts at exactly 3000 ms: it has not started at
        // 2999 and has started after one more millisecond.
        params.remove("GDT_APPID");
        SplashActivity none = launch();
        Loop.advance(2999);
        assertNull(next(none));
        Loop.advance(1);
        assertEquals(MAIN, next(none));

        // Channel 999 starts the separate ad SplashActivity at once, without advancing the looper.
        params.setProperty("WELRETIA_CHANNEL", "999");
        assertEquals("com.welretia.ad.SplashActivity", next(launch()));
    }

    @Test
    public void changeAndContinuityModesAndTheReportOnceLoggedIn() throws Exception {
        ((TuttiDataSdk) TuttiData.instance).userInfo = null;
        SDKParams params = WelretiaSDK.getInstance().getSDKParams();
        // In change mode the image from TUTTI_SPLASH_URL is shown in the self-hosted popup. Its
        // click opens TUTTI_SPLASH_LINK with a VIEW intent.
        params.setProperty("TUTTI_SPLASH_MODE", "change");
        params.setProperty("TUTTI_SPLASH_URL", Recorder.serve() + "ad.png");
        params.setProperty("TUTTI_SPLASH_ID", "splash-7");
        params.setProperty("TUTTI_SPLASH_LINK", "https://landing.test/splash");
        SplashActivity change = launch();
        InsertPopupActivity popup = popup(change);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.iv).performClick();
        Intent view = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://landing.test/splash", view.getDataString());
        Loop.advance(1000);
        // TuttiData is pointed at its test server and logged in only after the click, so both the
        // display and the click happen before any user exists.
        TuttiDataSdk.baseUrl = TuttiDataServer.start();
        TuttiData.getInstance().init(RuntimeEnvironment.getApplication(), "app-1", TuttiDataServer.appSecret, "rspp");
        TuttiData.getInstance().login("user-7", "guest");
        Loop.until("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TuttiData.getInstance().getUserId() != null;
            }
        });
        // Right after login nothing for splash-7 has been posted yet. The loop below waits until
        // the display report and the click report are both seen.
        assertFalse(adsReport("splash-7", "display"));
        Loop.advance(5000);
        assertEquals(MAIN, next(change));
        Loop.until("splash report", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adsReport("splash-7", "display") && adsReport("splash-7", "click");
            }
        });
        // Change mode sends nothing to TalkingDataGA.
        assertTrue(TalkingDataGA.events.isEmpty());

        // Continuity mode shows the self-hosted popup and also logs the CSJ display event. It then
        // reaches the main activity after 5000 ms.
        params.setProperty("TUTTI_SPLASH_MODE", "continuity");
        SplashActivity continuity = launch();
        popup(continuity);
        assertEquals("[开屏-展示 {广告渠道=穿山甲}]", TalkingDataGA.events.toString());
        Loop.advance(5000);
        assertEquals(MAIN, next(continuity));
    }
}
