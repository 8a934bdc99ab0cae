/*
 * Checks the core SDK wiring: the application class loads the configuration and starts its
 * proxies, and plugins are created from PLUGIN_ entries. It also checks how the default
 * leaderboard, channel user, pay and push classes answer. Ad parameters are fetched from a local
 * server whose address is set once before any test. Each test gets a fresh activity.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import com.welretia.sdk.channel.empty.RsppPay;
import com.welretia.sdk.channel.empty.RsppUser;
import com.welretia.sdk.channel.push.WelretiaPush;
import com.welretia.getparameters.WelretiaHttp;
import com.welretia.sdk.plugin.WelretiaLeaderboard;
import com.welretia.stub.AdParamsServer;
import com.welretia.stub.LoopbackServer;
import com.welretia.testing.Loop;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CoreSdkTest {
    private Activity activity;

    @BeforeClass
    public static void pointAdParametersAtTheStandIn() throws Exception {
        // Set once, before any test's application is created, so the ad parameter request made at
        // app start goes to the local server.
        WelretiaHttp.parametersUrl = AdParamsServer.start() + "ad_parameters.json";
        // Cleared so the wait in the first test only matches a request made after this point.
        LoopbackServer.received.clear();
    }

    @Before
    public void setUp() {
        // The first test expects the SDK's context to be this activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Substring match over every captured log line, whatever its tag or level.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appStartLoadsTheConfigAndStartsTheApplicationProxies() throws Exception {
        WelretiaSDK sdk = WelretiaSDK.getInstance();
        assertTrue(RuntimeEnvironment.getApplication() instanceof WelretiaApplication);
        assertSame(RuntimeEnvironment.getApplication(), sdk.getApplication());
        // Channel 1 and the CSJ_AD_SPLASH value come from the shipped configuration. An absent key
        // reads as null instead of throwing.
        assertEquals(1, sdk.getCurrChannel());
        assertEquals("887382967", sdk.getSDKParams().getString("CSJ_AD_SPLASH"));
        assertNull(sdk.getSDKParams().getString("NOT_CONFIGURED"));
        // RSPPApplication.onProxyCreate ran: the ad manager loads the ad parameters
        Loop.until("ad parameters", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoopbackServer.received.toString().contains("/adparams/ad_parameters.json");
            }
        });
        assertSame(activity, sdk.getContext());
        assertTrue(sdk.isAdsEnabled());
    }

    @Test
    public void pluginsAreCreatedFromTheConfigOrMissing() {
        // Plugin type 1 is RsppUser. Type 10 has no entry, and a class name that cannot be loaded
        // also yields null instead of an exception.
        assertTrue(PluginFactory.getInstance().initPlugin(1) instanceof RsppUser);
        assertNull(PluginFactory.getInstance().initPlugin(10));
        WelretiaSDK.getInstance().getSDKParams().setProperty("PLUGIN_10", "com.welretia.NoSuchPlugin");
        assertNull(PluginFactory.getInstance().initPlugin(10));
    }

    @Test
    public void defaultLeaderboardAnswersTheListenerOnCompleted() {
        WelretiaLeaderboard leaderboard = WelretiaLeaderboard.getInstance();
        leaderboard.init();
        // init falls back to the default plugin, as its log shows, and submitScore only writes a
        // log line.
        assertTrue(logged("加载默认排行榜插件"));
        leaderboard.submitScore(1, 100);
        assertTrue(logged("WelretiaDefaultLeaderboard.submitScore()"));

        // A one-element array, so the anonymous listener can store the list it is handed.
        final List<?>[] answer = new List<?>[1];
        leaderboard.loadLeaderboard(1, 10, 1, new ILeaderboardListener() {
            @Override
            public void onSuccess(List<LeaderboardScore> data) {
                answer[0] = data;
            }
        });
        // loadLeaderboard shows a dialog on the main looper. The listener is answered, with an
        // empty list, only after the dialog's positive button is clicked.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(answer[0].isEmpty());
    }

    @Test
    public void channelUserInitialisesLogsInByDeviceIdAndAsksTwiceToExit() {
        // login reads the secure ANDROID_ID as the device id, so it is set first.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        RsppUser user = new RsppUser(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(logged("渠道初始化成功"));

        // login asks for READ_PHONE_STATE and caches the device id as the user id.
        user.login();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("device-42", WelretiaSDK.getInstance().cachedUserInfo.userID);

        // The first exit only shows a toast and leaves the activity running.
        user.exit();
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payAndPushAnswerTheirMethodsAsWritten() {
        RsppPay pay = new RsppPay(activity);
        // Method names are matched exactly as written, so showNotifycation is supported and
        // showNotification is not.
        assertTrue(pay.isSupportMethod("pay"));
        assertFalse(pay.isSupportMethod("login"));
        WelretiaPush push = new WelretiaPush(activity);
        assertTrue(push.isSupportMethod("showMoregame"));
        assertTrue(push.isSupportMethod("showNotifycation"));
        assertFalse(push.isSupportMethod("showNotification"));
    }
}
