package com.welretia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stands in for the more-games server (ApiUrls.listUrl / ApiUrls.detailUrl of com.welretia.sdk.moregame),
 * an ad service that can't be had. On the loopback server it answers the list request (POST, form params
 * action, screenOrientation, channel_id, package) with status "1", the type and the promoted game's fields
 * from stubs/data/moregame/games.json, status "0" when the file has no game for the package; answers the
 * detail request with {"url": ...} of the page; and serves the image, video, page and APK files it names.
 */
public final class MoregameServer {
    public static final File DATA = new File("stubs/data/moregame");
    public static String listUrl;
    public static String detailUrl;

    private MoregameServer() {
    }

    /** Registers the routes once; the file names of the data file become URLs on the loopback server. */
    public static synchronized void start() throws IOException, JSONException {
        if (listUrl != null) {
            return;
        }
        final String base = LoopbackServer.start();
        final String files = base + "/moregame/files/";
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(DATA, "games.json").toPath()),
                StandardCharsets.UTF_8));
        final Map<String, String> games = new HashMap<String, String>();
        JSONObject byPackage = data.getJSONObject("games");
        for (Iterator<String> it = byPackage.keys(); it.hasNext(); ) {
            String pkg = it.next();
            JSONObject game = byPackage.getJSONObject(pkg);
            for (String key : new String[]{"icon", "img", "video", "apk"}) {
                game.put(key, files + game.getString(key));
            }
            game.put("status", "1");
            games.put(pkg, game.toString());
        }
        final String detail = new JSONObject().put("url", files + data.getString("detail")).toString();

        LoopbackServer.files("/moregame/files/", DATA);
        LoopbackServer.route("/moregame/list", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = form(LoopbackServer.body(exchange));
                String game = "more_game".equals(form.get("action")) ? games.get(form.get("package")) : null;
                LoopbackServer.json(exchange, game != null ? game : "{\"status\":\"0\"}");
            }
        });
        LoopbackServer.route("/moregame/detail", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                LoopbackServer.body(exchange);
                LoopbackServer.json(exchange, detail);
            }
        });
        listUrl = base + "/moregame/list";
        detailUrl = base + "/moregame/detail";
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
