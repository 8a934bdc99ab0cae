/*
 * Tests CacheManager.downloadAction against Recorder's loopback server, counting GET requests to
 * tell a reuse from a new download, and checks the per-type cache helpers. A complete cached file
 * is reused; a damaged one is downloaded again.
 */
package com.welretia.game.sdk.Function;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;

import com.welretia.game.sdk.ChannelConfig;
import com.welretia.game.sdk.Recorder;
import com.welretia.game.sdk.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    /**
     * Waits for "ready" and returns the recorder holding every event so far.
     */
    private static Recorder load(Activity activity, String url) throws Exception {
        Recorder callback = new Recorder();
        CacheManager.getInstance().downloadAction(activity, url, callback);
        callback.await("ready");
        return callback;
    }

    @Test
    public void cachedFileIsUsedAgainAndItsTypeKept() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = Recorder.serve() + "ad.png";
        // With this static flag set, and not reset here, the load below is recorded under
        // "tutti_interstitial".
        ChannelConfig.cachingInterstitial = true;
        load(activity, url);
        int gets = Recorder.gets("ad.png");
        // The second load reports only ready, without downloaded, and the server sees no new GET.
        assertEquals(asList("ready"), load(activity, url).events);
        assertEquals(gets, Recorder.gets("ad.png"));

        // The value stored for the type is the url, not the file path.
        assertEquals(url, CacheManager.getCachedPath(activity, "tutti_interstitial"));
        assertFalse(CacheManager.isCacheEmpty(activity, "tutti_interstitial"));
        CacheManager.clearCache(activity, "tutti_interstitial");
        assertTrue(CacheManager.isCacheEmpty(activity, "tutti_interstitial"));
        assertNull(CacheManager.getCachedPath(activity, "tutti_interstitial"));
        CacheManager.saveId(activity, "tutti_splash", "42");
        assertEquals("42", FileUtil.getPreferences(activity, "Tutti_id", "tutti_splash"));
    }

    @Test
    public void incompleteCachedFileIsFetchedAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = Recorder.serve() + "ad.png";
        load(activity, url);
        File file = new File(CacheManager.getInstance().filePath);
        long size = file.length();
        // Truncates the cached file to one byte so it no longer matches the download.
        FileOutputStream out = new FileOutputStream(file);
        out.write(1);
        out.close();
        int gets = Recorder.gets("ad.png");
        // Now the load downloads again: one more GET, and the file is back to its full size.
        assertEquals(asList("downloaded", "ready"), load(activity, url).events);
        assertEquals(gets + 1, Recorder.gets("ad.png"));
        assertEquals(size, file.length());
    }
}
