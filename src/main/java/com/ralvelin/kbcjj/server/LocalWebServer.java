/*
 * Wraps a NanoHTTPD instance bound to localhost whose handler maps each request path to an asset
 * file; start builds and starts it, and stop ends it if one was started.
 */
package com.ralvelin.kbcjj.server;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import fi.iki.elonen.NanoHTTPD;

/** Serves the app's assets over HTTP on localhost, for the WebView pages (MapUrls). */
public class LocalWebServer {
    private NanoHTTPD server;

    public void start(int port) throws IOException {
        server = new NanoHTTPD("localhost", port) {
            @Override
            public Response serve(IHTTPSession session) {
                // /js/app.js becomes js/app.js; / becomes the empty path and is served as
                // index.html.
                String path = session.getUri().replaceFirst("^/", "");
                try {
                    InputStream in = Utils.getApp().getAssets().open(path.isEmpty() ? "index.html" : path);
                    String mime = URLConnection.guessContentTypeFromName(path);
                    // Unknown extensions and the empty path fall back to text/html.
                    return newChunkedResponse(Response.Status.OK, mime == null ? "text/html" : mime, in);
                } catch (IOException e) {
                    // Any asset that can't be opened is answered with 404.
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not found");
                }
            }
        };
        // true runs the server threads as daemons, so they don't keep the process alive.
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    public void stop() {
        if (server != null) {
            server.stop();
        }
    }
}
