/*
 * Tests the reward video's full playback path and the cases where a load is refused or fails. Each
 * test builds a host activity and registers a Recorder as the listener on the singleton ad
 * managers. It then checks the exact callback sequence the Recorder collected.
 */
package com.welretia.game.sdk.reward;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.VideoView;

import com.welretia.game.sdk.Recorder;
import com.welretia.game.sdk.insert.InsertAdManager;
import com.welretia.game.sdk.ad.SplashAd;
import com.welretia.game_sdk.channel.splash.R;
import com.welretia.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {

    @Test
    public void rewardVideoPlaysItsCountdownThenReportsFinishAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();
        RewardAd.getInstance().setListener(listener);
        RewardAd.getInstance().load(Recorder.serve() + "clip.mp4", activity);
        listener.await("ready");

        RewardAd.getInstance().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        VideoView video = dialog.findViewById(R.id.videoview);
        // The clip that is played comes from disk: the file behind the video path holds 3000
        // bytes.
        assertEquals(3000, new File(shadowOf(video).getVideoPath()).length());
        // The list is checked before each of the 30 one-second steps, so finish is not reported
        // during the countdown. It shows up in the final list after the close click.
        for (int second = 1; second <= 30; second++) {
            assertEquals(asList("downloaded", "ready", "show"), listener.events);
            Loop.advance(1000);
        }
        dialog.findViewById(R.id.image_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(asList("downloaded", "ready", "show", "finish", "close true"), listener.events);
    }

    @Test
    public void refusedOrFailedLoadsShowNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String base = Recorder.serve();
        Recorder listener = new Recorder();
        RewardAd.getInstance().setListener(listener);
        InsertAdManager.getInstance().setFlowingCallback(listener);
        SplashAd.getInstance().setListener(listener);
        // None of these three loads produces a callback: an empty URL, a null activity, and a
        // splash URL ending in .txt. The .txt file is never fetched from the server.
        RewardAd.getInstance().load("", activity);
        InsertAdManager.getInstance().load(base + "ad.png", null);
        SplashAd.getInstance().load(base + "ad.txt", activity);
        assertEquals(0, Recorder.gets("ad.txt"));
        assertEquals(asList(), listener.events);

        // A file missing on the server ends the load with error. A later show then reports
        // showFailed instead of opening anything.
        RewardAd.getInstance().load(base + "gone.mp4", activity);
        listener.await("error");
        RewardAd.getInstance().show();
        assertEquals(asList("error", "showFailed"), listener.events);
    }
}
