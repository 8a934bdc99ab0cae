package com.welretia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in host for the servers the SDK talks to and that can't be had here (ad parameters,
 * analytics, more games, ad media). One small HTTP server on loopback; each stand-in adds its
 * routes to it, and what it receives is kept in {@link #received} so a run can read it.
 */
public final class LoopbackServer {
    /** Every request received, as "METHOD path body". */
    public static final List<String> received = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    private LoopbackServer() {
    }

    /** Starts the server once, on a free loopback port, and answers its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.start();
        }
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Adds (or replaces) the handler for a path prefix. */
    public static synchronized void route(String path, HttpHandler handler) throws IOException {
        start();
        try {
            server.removeContext(path);
        } catch (IllegalArgumentException notThere) {
            // first time this path is routed
        }
        server.createContext(path, handler);
    }

    /** Serves the files of a folder under a path prefix: GET prefix/NAME answers dir/NAME. */
    public static void files(final String prefix, final File dir) throws IOException {
        route(prefix, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                body(exchange);
                File file = new File(dir, exchange.getRequestURI().getPath().substring(prefix.length()));
                if (!file.isFile()) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
            }
        });
    }

    /** Reads the request body and records the request. */
    public static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        String body = out.toString(StandardCharsets.UTF_8.name());
        received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
        return body;
    }

    public static void reply(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void json(HttpExchange exchange, String json) throws IOException {
        reply(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
