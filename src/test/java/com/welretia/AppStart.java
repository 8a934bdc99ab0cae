package com.welretia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.welretia.getparameters.WelretiaHttp;
import com.welretia.sdk.moregame.bean.ApiUrls;
import com.welretia.stub.AdParamsServer;
import com.welretia.stub.MoregameServer;
import com.welretia.stub.TuttiDataServer;
import com.welretia.testing.Loop;
import com.welretia.tuttidata.obfuscated.TuttiDataSdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, its Android host: `mvn -B test -Dtest=AppStart` (not part of the test run).
 * The stand-in servers from stubs/ come up on loopback and the SDK's settings point at them before the
 * manifest's Application is created; then the manifest's launcher activity runs until it starts the next
 * activity. Prints the app's log as it goes and the activity it went to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void standInsUp() throws Exception {
        // Robolectric's log goes to stdout, so the app's log prints as it runs.
        ShadowLog.stream = System.out;
        // Done in @BeforeClass so the URLs are set before Robolectric creates the Application for
        // the test method.
        WelretiaHttp.parametersUrl = AdParamsServer.start() + "ad_parameters.json";
        TuttiDataSdk.baseUrl = TuttiDataServer.start();
        MoregameServer.start();
        // MoregameServer's URLs are only read after it has started.
        ApiUrls.listUrl = MoregameServer.listUrl;
        ApiUrls.detailUrl = MoregameServer.detailUrl;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== Application: " + app.getClass().getName());
        System.out.println("== Launcher: " + launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // Up to 300 steps of 100 ms, which is 30 s of looper time, stopping at the first activity
        // started.
        for (int i = 0; i < 300 && next == null; i++) {
            Loop.advance(100);
            next = shadowOf(launcher).getNextStartedActivity();
        }
        System.out.println("== Went to: " + (next == null ? "nothing within 30 s" : next.getComponent().getClassName()));
    }
}
