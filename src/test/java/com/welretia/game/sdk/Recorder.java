/*
 * Test listener for both AdListener and callback: every call appends a short word to events, and
 * await polls until a word is there. serve sets up the loopback routes for the ad media, and gets
 * counts requests for one file.
 */
package com.welretia.game.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.welretia.game.sdk.Function.Flowing.AdListener;
import com.welretia.game.sdk.Function.media.callback;
import com.welretia.stub.LoopbackServer;
import com.welretia.testing.Loop;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records what a self-hosted ad tells its listener; serves the ad media over loopback. */
public class Recorder implements AdListener, callback {
    /**
     * Copy-on-write, so the test can read and clear the list while callbacks add to it.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();

    /** Serves stubs/data/selfads and a 3000-byte clip.mp4; answers their base URL. */
    public static String serve() throws IOException {
        LoopbackServer.files("/selfads/", new File("stubs/data/selfads"));
        LoopbackServer.route("/selfads/clip.mp4", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                LoopbackServer.body(exchange);
                // Answers every request for clip.mp4 with 3000 zero bytes of type video/mp4.
                LoopbackServer.reply(exchange, 200, "video/mp4", new byte[3000]);
            }
        });
        return LoopbackServer.start() + "/selfads/";
    }

    /** How many GET requests the server had for this file. */
    public static int gets(String name) {
        int n = 0;
        for (String request : LoopbackServer.received) {
            // Matches by prefix, so gets("ad") also counts requests for ad.png.
            n += request.startsWith("GET /selfads/" + name) ? 1 : 0;
        }
        return n;
    }

    /**
     * Only presence counts: an event already in the list ends the wait at once, so callers clear
     * events to wait for a second one.
     */
    public void await(final String event) throws Exception {
        Loop.until(event, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains(event);
            }
        });
    }

    public void onReady() { events.add("ready"); }
    /**
     * Records the flag, e.g. "close true" for onClose(true).
     */
    public void onClose(Boolean isAuthorized) { events.add("close " + isAuthorized); }
    public void onError(String s) { events.add("error"); }
    public void onCached() { events.add("cached"); }
    public void onShowFailed(String e) { events.add("showFailed"); }
    public void onDownloaded() { events.add("downloaded"); }
    public void onShowSuccess() { events.add("show"); }
    public void onShowFinish() { events.add("finish"); }
    public void onClickLoading() { events.add("click"); }
}
