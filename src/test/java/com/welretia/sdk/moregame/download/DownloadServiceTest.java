/*
 * Tests DownloadService, which fetches a promoted game's APK and opens the installer for it. The
 * first test reaches the service through a video promotion's click. The second starts it directly
 * with game info whose APK is missing on the server. Request counts come from ATPUSHTest.count and
 * are compared with the count taken before the action.
 */
package com.welretia.sdk.moregame.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;

import com.welretia.sdk.moregame.ATPUSH;
import com.welretia.sdk.moregame.ATPUSHTest;
import com.welretia.sdk.moregame.util.HttpUtil;
import com.welretia.sdk.moregame.view.VideoActivity;
import com.welretia.stub.LoopbackServer;
import com.welretia.stub.MoregameServer;
import com.welretia.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Test
    public void videoClickDownloadsTheApkOnceThenStartsTheInstall() throws Exception {
        ATPUSHTest.Events events = new ATPUSHTest.Events();
        Activity game = ATPUSHTest.initFor("com.welretia.videogame", events);
        // Counted before the click, since other tests may already have fetched this file.
        int fetched = ATPUSHTest.count("GET /moregame/files/starrun.apk");
        ATPUSH.getInstance().showNotification();
        Intent show = shadowOf(game).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, show).setup().get();
        // Clicking the video frame starts DownloadService; the download does not run in the
        // activity.
        video.findViewById(HttpUtil.getIdResId(video, "frame")).performClick();
        Intent start = shadowOf(video).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());

        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create();
        // Two start commands with the same intent still fetch the APK only once, as the final
        // count shows.
        service.startCommand(0, 1).startCommand(0, 2);
        final Application app = RuntimeEnvironment.getApplication();
        // The install intent is started from the application context, so the loop watches the
        // application's shadow.
        Loop.until("install", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        // The data URI uses the app's FileProvider authority instead of a file path.
        assertEquals("content://com.welretia.game_sdk.channel.splash.welretia.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        // The file in storageDir named by the URI's last segment has the same length as the
        // server's copy.
        File apk = new File(service.get().storageDir, uri.getLastPathSegment());
        assertEquals(new File(MoregameServer.DATA, "starrun.apk").length(), apk.length());
        assertEquals(fetched + 1, ATPUSHTest.count("GET /moregame/files/starrun.apk"));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // The click on the video also reports notifyClick.
        assertTrue(events.seen.contains("notifyClick"));
    }

    @Test
    public void failedDownloadIsReportedAndCanBeTriedAgain() throws Exception {
        MoregameServer.start();
        String apk = LoopbackServer.start() + "/moregame/files/gone.apk";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("gameInfo", HttpUtil.parseGameInfo("{\"gameName\":\"Gone\",\"apk\":\"" + apk + "\"}"));
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create();
        // Each attempt waits until the fetch count equals the attempt number and the network
        // failure toast is showing. This shows a failed download does not block a second try.
        for (int attempt = 1; attempt <= 2; attempt++) {
            service.startCommand(0, attempt);
            final int fetched = attempt;
            Loop.until("failure " + attempt, new Callable<Boolean>() {
                public Boolean call() {
                    return ATPUSHTest.count("GET /moregame/files/gone.apk") == fetched
                            && "下载失败，网络异常".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        }
        // a restart of the service without its intent has nothing to download
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(null, 0, 3));
    }
}
