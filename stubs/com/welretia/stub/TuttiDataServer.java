package com.welretia.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the TuttiData analytics server (api.analytics.example/sdk/v1/). Takes the five routes
 * match, login, datalog, session and ads on {@link LoopbackServer}; the last path segment of each is the
 * request's signature (first and last four hex characters of an MD5 over the posted ids, the postTime and
 * the app secret), checked with {@link #appSecret}. Answers {"code":0,"message":"ok"} when it holds, an
 * error code with a message when not. What it received is in {@link LoopbackServer#received}.
 * A run points the SDK here with {@code TuttiDataSdk.baseUrl = TuttiDataServer.start();} and calls
 * {@code TuttiData.getInstance().init(application, appId, TuttiDataServer.appSecret, channelId)}.
 */
public final class TuttiDataServer {
    /** The app secret the server knows; init with another one is refused. */
    public static String appSecret = "tutti-secret";
    public static final String PATH = "/tuttidata/sdk/v1/";

    private TuttiDataServer() {
    }

    /** Registers the five routes and answers the base URL the SDK's routes are built from. */
    public static String start() throws IOException {
        String[] routes = {"match", "login", "datalog", "session", "ads"};
        for (final String route : routes) {
            LoopbackServer.route(PATH + route + "/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String body = LoopbackServer.body(exchange);
                    String path = exchange.getRequestURI().getPath();
                    String sign = path.substring(path.lastIndexOf('/') + 1);
                    String answer;
                    try {
                        JsonObject report = JsonParser.parseString(body).getAsJsonObject();
                        answer = sign.equals(expectedSign(route, report))
                                ? "{\"code\":0,\"message\":\"ok\"}"
                                : "{\"code\":1001,\"message\":\"sign error\"}";
                    } catch (RuntimeException badBody) {
                        answer = "{\"code\":1002,\"message\":\"bad request: " + badBody.getClass().getSimpleName() + "\"}";
                    }
                    LoopbackServer.json(exchange, answer);
                }
            });
        }
        return LoopbackServer.start() + PATH;
    }

    /** The signature as SdkUtils.sign (user reports) and TuttiDataSdk.init (match) compute it. */
    static String expectedSign(String route, JsonObject report) {
        String postTime = report.get("postTime").getAsString();
        String text;
        if ("match".equals(route)) {
            JsonObject app = report.getAsJsonObject("appInfo");
            text = String.format("appId=%s&channelId=%s&postTime=%s&appSecret=%s",
                    app.get("appId").getAsString(), app.get("channelId").getAsString(), postTime, appSecret);
        } else {
            JsonObject relevant = report.getAsJsonObject("relevantInfo");
            JsonObject app = relevant.getAsJsonObject("appInfo");
            JsonObject user = relevant.getAsJsonObject("userInfo");
            text = String.format("appId=%s&channelId=%s&userId=%s&accountType=%s&postTime=%s&appSecret=%s",
                    app.get("appId").getAsString(), app.get("channelId").getAsString(),
                    user.get("userId").getAsString(), user.get("accountType").getAsString(), postTime, appSecret);
        }
        String md5 = md5(text);
        return md5.substring(0, 4) + md5.substring(md5.length() - 4);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
