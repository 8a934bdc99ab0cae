/*
 * Tests SplashAd with two Recorders, one as its listener and one as the result of a show. The
 * popup is InsertPopupActivity, built from the intent SplashAd starts on the host activity, and
 * its image is read from the latest popup window.
 */
package com.welretia.game.sdk.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.welretia.game.sdk.Function.media.InsertPopupActivity;
import com.welretia.game.sdk.Recorder;
import com.welretia.game_sdk.channel.splash.R;
import com.welretia.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void splashImageIsCachedShownAndClosedAfterFiveSeconds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();
        Recorder result = new Recorder();
        // Set before load, so the listener also hears downloaded and ready.
        SplashAd.getInstance().setListener(listener);
        SplashAd.getInstance().load(Recorder.serve() + "ad.png", activity);
        listener.await("ready");

        SplashAd.getInstance().showWithResult(result);
        InsertPopupActivity popup = Robolectric.buildActivity(InsertPopupActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        ImageView image = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.iv);
        // The image is set later, so the test polls for a drawable.
        Loop.until("the image is shown", () -> image.getDrawable() != null);
        assertEquals(asList("show"), result.events);

        // After 5000 ms the popup is finishing and the result hears close true.
        Loop.advance(5000);
        assertTrue(popup.isFinishing());
        assertEquals(asList("show", "close true"), result.events);
        // The listener hears the whole sequence, so show and close reach both recorders.
        assertEquals(asList("downloaded", "ready", "show", "close true"), listener.events);
    }

    @Test
    public void displayShowsTheNewImageOnlyOnceItIsCached() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();
        SplashAd.getInstance().setListener(listener);
        SplashAd.getInstance().load(Recorder.serve() + "clip.mp4", activity);
        listener.await("ready");
        // Cleared so the next await waits for the new image's ready, not the clip's.
        listener.events.clear();

        SplashAd.getInstance().display(Recorder.serve() + "ad.png");
        // display starts no activity before the new image is cached.
        assertNull(shadowOf(activity).getNextStartedActivity());
        listener.await("ready");
        Robolectric.buildActivity(InsertPopupActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().windowFocusChanged(true);
        ImageView image = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.iv);
        Loop.until("the image is shown", () -> image.getDrawable() != null);
    }
}
