package com.baidu.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for Baidu's street-view servers (they can't be reached here), in plain Java on loopback. Runs and tests
 * start it on the port that the JVM's http.proxyPort names, with http.proxyHost at 127.0.0.1, so the app's plain
 * HTTP requests arrive here. It answers the street-view metadata query (qt=qsdata&x=..&y=..) with
 * {"content":[{"ID":"<pid>"}]}, the panorama id computed from x and y, and any other request (the panorama
 * preview image) with a small generated PNG.
 */
public final class StreetViewServer {
    private static HttpServer server;

    private StreetViewServer() {
    }

    /** Starts the server once per JVM on the http.proxyPort port. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("http.proxyPort", "18080"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StreetViewServer::answer);
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI());
        byte[] body;
        if ("qsdata".equals(query.get("qt")) && query.containsKey("x") && query.containsKey("y")) {
            long x = Long.parseLong(query.get("x"));
            long y = Long.parseLong(query.get("y"));
            String pid = String.format(Locale.US, "09%08X%08X", x, y);
            body = ("{\"content\":[{\"ID\":\"" + pid + "\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else {
            body = preview();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> values = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return values;
    }

    private static byte[] preview() throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x87CEEB));
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
