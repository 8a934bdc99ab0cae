/*
 * Drives the interstitial from load through display, a click on its image and a press of its close
 * button. It uses a Robolectric host activity and a Recorder that collects the manager's callbacks
 * in order. The saved link and SdkSettings.adType are set between load and show. adType is a
 * static setting, and it is reset to an empty string after the click.
 */
package com.welretia.game.sdk.insert;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.welretia.game.sdk.Function.CacheManager;
import com.welretia.game.sdk.Function.media.InsertPopupActivity;
import com.welretia.game.sdk.Recorder;
import com.welretia.game.sdk.SdkSettings;
import com.welretia.game_sdk.channel.splash.R;
import com.welretia.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsertAdManagerTest {

    @Test
    public void interstitialOpensTheSavedLinkAndClosesByItsButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();
        InsertAdManager.getInstance().setFlowingCallback(listener);
        InsertAdManager.getInstance().load(Recorder.serve() + "ad.png", activity);
        // Blocks until the recorder has seen ready, so the image download is done before the link
        // is saved and show is called.
        listener.await("ready");
        CacheManager.saveLink(activity, "tutti_interstitial", "https://landing.test/game");
        SdkSettings.adType = "tutti_interstitial";

        InsertAdManager.getInstance().show();
        // The popup activity is built from the intent the host activity started, and it is given
        // window focus. The ad's views are then read from the application's latest popup window.
        InsertPopupActivity popup = Robolectric.buildActivity(InsertPopupActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        root.findViewById(R.id.iv).performClick();
        SdkSettings.adType = "";
        assertEquals("https://landing.test/game", shadowOf(popup).getNextStartedActivity().getDataString());
        // After five more simulated seconds the popup is still open, so it closes on its close
        // button and not on a timer.
        Loop.advance(5000);
        assertFalse(popup.isFinishing());

        root.findViewById(R.id.close).performClick();
        assertTrue(popup.isFinishing());
        // The event list fixes the order: downloaded comes before ready, and there is exactly one
        // click and one close.
        assertEquals(asList("downloaded", "ready", "show", "click", "close true"), listener.events);
    }
}
