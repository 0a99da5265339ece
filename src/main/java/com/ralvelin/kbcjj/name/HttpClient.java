/*
 * Each request fills the caller's own event object, so subscribers get back the instance that was
 * passed in. A failure sets success to false and result to the exception message rather than
 * throwing.
 */
package com.ralvelin.kbcjj.name;

import com.ralvelin.kbcjj.event.StreetMessageEvent;
import com.ralvelin.lj.AppExecutors;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A plain HTTP GET on the network executor; the reply fills the event, which is then posted on EventBus from the main thread. */
public final class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void request(String url, StreetMessageEvent.BaiduLocationMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Ten-second connect and read limits; running out throws an IOException, which is
                // caught below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // HttpURLConnection throws here for error statuses, so those also end in the catch
                // with the exception message.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    // A 2xx reply other than 200 keeps its body but counts as a failure.
                    event.success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    // The body is decoded as UTF-8, whatever charset the server declares.
                    event.result = body.toString(StandardCharsets.UTF_8.name());
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                event.success = false;
                event.result = e.getMessage();
            }
            // Posted from the main thread, so the screen that asked has finished its creation and registered.
            AppExecutors.runOnUi(() -> EventBus.getDefault().post(event));
        });
    }
}
