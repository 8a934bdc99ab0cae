/*
 * Tests ATPUSH, which posts the game to a promotion server, loads a promoted game and shows it as
 * a popup, a video screen or a web detail page. Events implements every callback interface and
 * appends a fixed label per call, so tests can compare exact sequences. The static helpers game,
 * initFor and count are shared with the download service tests. The received request list is not
 * cleared here, so request counts are compared before and after an action.
 */
package com.welretia.sdk.moregame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.android.volley.NetworkDispatcher;

import com.welretia.sdk.moregame.bean.ApiUrls;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.callback.InitCallback;
import com.welretia.sdk.moregame.callback.MoregameCallback;
import com.welretia.sdk.moregame.callback.NotificationCallback;
import com.welretia.sdk.moregame.util.HttpUtil;
import com.welretia.sdk.moregame.view.MoregameActivity;
import com.welretia.sdk.moregame.view.VideoActivity;
import com.welretia.stub.LoopbackServer;
import com.welretia.stub.MoregameServer;
import com.welretia.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ATPUSHTest {
    /** Records what ATPUSH and its screens answer their callbacks. */
    public static class Events implements InitCallback, NotificationCallback, MoregameCallback {
        /**
         * Labels in call order. onSuccess records its result code, so "init 1" and "init 0" are
         * told apart.
         */
        public final List<String> seen = new ArrayList<String>();
        public void onSuccess(int result) { seen.add("init " + result); }
        /**
         * onFailer and onNotifyError drop their arguments; only the label is kept.
         */
        public void onFailer(String result) { seen.add("failed"); }
        public void onNotifyShow() { seen.add("notifyShow"); }
        public void onNotifyClick() { seen.add("notifyClick"); }
        public void onNotifyClose() { seen.add("notifyClose"); }
        public void onNotifyError(int error) { seen.add("notifyError"); }
        public void onShow() { seen.add("show"); }
        public void onClose() { seen.add("close"); }
        public void onDownload() { seen.add("download"); }
        public void onError() { seen.add("error"); }

        /**
         * Runs the looper until the label appears anywhere in seen, so a matching label left from
         * earlier satisfies it at once.
         */
        public void await(final String event) throws Exception {
            Loop.until(event, new Callable<Boolean>() {
                public Boolean call() {
                    return seen.contains(event);
                }
            });
        }
    }

    final Events events = new Events();
    /**
     * The shared singleton; the tests read its isOpen, isLoad, isType and gameInfo fields
     * directly.
     */
    final ATPUSH push = ATPUSH.getInstance();

    /** Points ApiUrls at the stand-in and opens a game screen with the callbacks set. */
    public static Activity game(Events events) throws Exception {
        MoregameServer.start();
        ApiUrls.listUrl = MoregameServer.listUrl;
        ApiUrls.detailUrl = MoregameServer.detailUrl;
        ATPUSH.getInstance().setNotificationCallback(events);
        ATPUSH.getInstance().setMoregameCallback(events);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static Activity initFor(String packageId, Events events) throws Exception {
        Activity game = game(events);
        // Cleared so await sees the result of this init, not one left from an earlier init.
        events.seen.clear();
        ATPUSH.getInstance().init(game, 0, "rspp", packageId, events);
        events.await("init 1");
        return game;
    }

    public static int count(String request) {
        int n = 0;
        for (String r : LoopbackServer.received) {
            // Counts requests by prefix, so the method and path together, for example POST
            // /moregame/list, pick them out.
            n += r.startsWith(request) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void initPostsTheGameAndLoadsItsPromotion() throws Exception {
        Activity game = game(events);
        push.init(game, 1, "rspp", events);
        events.await("init 1");
        // Keeps the last POST /moregame/list request and checks that each expected parameter
        // appears in its text.
        String post = "";
        for (String r : LoopbackServer.received) {
            post = r.startsWith("POST /moregame/list ") ? r : post;
        }
        for (String param : new String[]{"action=more_game", "screenOrientation=1",
                "channel_id=rspp", "package=com.welretia.game_sdk.channel"}) {
            assertTrue(post, post.contains(param));
        }
        // After "init 1" the promotion is open and loaded with type 0, and it carries StarRun's
        // name and APK URL from the list response.
        assertTrue(push.isOpen && push.isLoad);
        assertEquals(0, push.isType);
        assertEquals("StarRun", push.gameInfo.getGameName());
        assertEquals(LoopbackServer.start() + "/moregame/files/starrun.apk", push.gameInfo.getApk());

        // later requests go through the same queue and start no more dispatcher threads
        int dispatchers = dispatchers();
        events.seen.clear();
        push.init(game, 1, "rspp", events);
        events.await("init 1");
        assertEquals(dispatchers, dispatchers());
    }

    private static int dispatchers() {
        int n = 0;
        // Counts live NetworkDispatcher threads among all threads in the JVM.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            n += thread instanceof NetworkDispatcher ? 1 : 0;
        }
        return n;
    }

    @Test
    public void promotionOffFailedInitAndNothingLoaded() throws Exception {
        Activity game = game(events);
        // An unknown package gives "init 0". showNotification then opens nothing and posts no
        // further list request.
        push.init(game, 0, "rspp", "com.welretia.unknown", events);
        events.await("init 0");
        int posts = count("POST /moregame/list");
        push.showNotification();
        ShadowLooper.idleMainLooper();
        assertFalse(push.isOpen);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(posts, count("POST /moregame/list"));

        game = initFor("com.welretia.game_sdk.channel", events);
        // With the list URL pointing at a missing file, loadNotification fails and clears isLoad.
        ApiUrls.listUrl = LoopbackServer.start() + "/moregame/files/none";
        push.loadNotification();
        Loop.until("failed reload", new Callable<Boolean>() {
            public Boolean call() {
                return !push.isLoad;
            }
        });
        // Showing while nothing is loaded toasts a request to reload and posts to the list URL
        // again, which makes the second POST.
        push.showNotification();
        ShadowLooper.idleMainLooper();
        assertEquals("请重新加载更多游戏", ShadowToast.getTextOfLatestToast());
        Loop.until("reload", new Callable<Boolean>() {
            public Boolean call() {
                return count("POST /moregame/files/none") == 2;
            }
        });

        // init without a package id, against the failing URL, ends in onFailer.
        push.init(game, 0, "rspp", events);
        events.await("failed");
    }

    @Test
    public void notificationShowsPopupOrVideoByTypeAndReloads() throws Exception {
        Activity game = initFor("com.welretia.game_sdk.channel", events);
        // Keeps the shown game so a reload can be detected: after notifyShow a new gameInfo object
        // is loaded.
        final GameInfo shown = push.gameInfo;
        push.showNotification();
        events.await("notifyShow");
        Loop.until("reload", new Callable<Boolean>() {
            public Boolean call() {
                return push.gameInfo != shown && push.isLoad;
            }
        });
        // The popup promotion starts no activity.
        assertNull(shadowOf(game).getNextStartedActivity());

        // A video promotion starts VideoActivity with the game info in its extras, and that info's
        // video URL points at promo.mp4.
        game = initFor("com.welretia.videogame", events);
        push.showNotification();
        Intent video = shadowOf(game).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        GameInfo info = (GameInfo) video.getSerializableExtra("gameInfo");
        assertEquals(LoopbackServer.start() + "/moregame/files/promo.mp4", info.getVideo());
    }

    @Test
    public void webOpensTheDetailPageAndHandsDownloadsToTheDownloadManager() throws Exception {
        final Activity game = initFor("com.welretia.game_sdk.channel", events);
        push.showGameforWeb();
        // The detail page opens asynchronously, so the looper runs until an activity start is
        // queued.
        Loop.until("detail page", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(game).peekNextStartedActivity() != null;
            }
        });
        Intent open = shadowOf(game).getNextStartedActivity();
        String files = LoopbackServer.start() + "/moregame/files/";
        assertEquals(files + "page.html", open.getStringExtra("web_url"));

        // MoregameActivity loads web_url into its WebView. Its progress dialog shows at 40 and
        // hides at 100.
        MoregameActivity web = Robolectric.buildActivity(MoregameActivity.class, open).setup().get();
        WebView view = (WebView) web.findViewById(HttpUtil.getIdResId(web, "webView"));
        ShadowWebView page = shadowOf(view);
        assertEquals(files + "page.html", page.getLastLoadedUrl());
        page.getWebChromeClient().onProgressChanged(view, 40);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        page.getWebChromeClient().onProgressChanged(view, 100);
        assertFalse(progress.isShowing());

        // A download started from the page is queued once with the system DownloadManager. The
        // callbacks come out as init, show, download.
        page.getDownloadListener().onDownloadStart(files + "starrun.apk", "", "", "application/vnd.android.package-archive", 2734);
        DownloadManager manager = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(Arrays.asList("init 1", "show", "download"), events.seen);
    }
}
