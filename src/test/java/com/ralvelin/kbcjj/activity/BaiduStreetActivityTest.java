/*
 * Opens the street-view screen either from coordinates or from a ready URL and checks what its
 * WebView loads. For coordinates, the screen queries the street-view server started before each
 * test and loads a page whose URL ends with a pid built from the MercatorConverter result. The
 * reply event must arrive on the main thread. A broken proxy setting makes the request fail and
 * leaves the layout without a WebView. A direct URL is loaded unchanged, a logo-hiding script is
 * injected after the page starts, and destroy must stop that loop.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.standin.StreetViewServer;
import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.event.StreetMessageEvent;
import com.ralvelin.kbcjj.name.MercatorConverter;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaiduStreetActivityTest {
    @Before
    public void serverUp() throws Exception {
        StreetViewServer.start();
    }

    /**
     * The screen adds its WebView to this layout only once it has something to load, so an empty
     * layout yields null.
     */
    private static WebView web(BaiduStreetActivity activity) {
        ViewGroup layout = activity.findViewById(R.id.web_layout);
        return layout.getChildCount() == 0 ? null : (WebView) layout.getChildAt(0);
    }

    private static ActivityController<BaiduStreetActivity> start(double latitude, double longitude) {
        // startedBy captures the intent that startMe sends, so the extras are exactly those the
        // screen receives.
        Intent intent = TestSupport.startedBy(a -> BaiduStreetActivity.startMe(a, latitude, longitude, "外滩"));
        return Robolectric.buildActivity(BaiduStreetActivity.class, intent).setup();
    }

    /** Hears the street-view reply on the thread that posts it. */
    public static class ReplyThread {
        /**
         * Written on whichever thread posts the event and read by the test after the activity has
         * idled.
         */
        Thread thread;

        @Subscribe
        public void onReply(StreetMessageEvent.BaiduLocationMessageEvent event) {
            thread = Thread.currentThread();
        }
    }

    @Test
    public void coordinatesAskTheServerAndLoadTheStreetViewOfItsPanorama() {
        ReplyThread reply = new ReplyThread();
        EventBus.getDefault().register(reply);
        BaiduStreetActivity activity = start(31.24004, 121.49044).get();
        assertEquals("外滩", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        idleUntil(() -> web(activity) != null);
        String url = shadowOf(web(activity)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://map.baidu.com/mobile/webapp/index/streetview/"));
        Map<String, Double> mercator = MercatorConverter.convert(121.49044, 31.24004);
        // The pid is "09" followed by x and y as eight-digit uppercase hex; an x of 255, for
        // instance, contributes 000000FF.
        String pid = String.format("09%08X%08X", mercator.get("x").intValue(), mercator.get("y").intValue());
        assertTrue(url, url.endsWith("&pid=" + pid));
        // A reply posted before the screen registered would be lost, so it comes from the main thread.
        assertEquals(Looper.getMainLooper().getThread(), reply.thread);
        EventBus.getDefault().unregister(reply);
    }

    @Test
    public void aFailedRequestIsReported() {
        String port = System.getProperty("http.proxyPort");
        // With the proxy port set to 9 the street-view request fails; the finally block restores
        // the earlier value so later tests can connect.
        System.setProperty("http.proxyPort", "9");
        try {
            BaiduStreetActivity activity = start(31.24004, 121.49044).get();
            idleUntil(() -> "加载街景出错".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the screen shows the error toast and never adds a WebView.
            assertEquals(null, web(activity));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void aUrlIsLoadedAsGivenAndTheHideLogoLoopStopsOnDestroy() {
        Intent intent = TestSupport.startedBy(a -> BaiduStreetActivity.startMe(a, "https://map.baidu.com/pano?pid=1", "胡同", true));
        ActivityController<BaiduStreetActivity> controller = Robolectric.buildActivity(BaiduStreetActivity.class, intent).setup();
        BaiduStreetActivity activity = controller.get();
        // Passing true as the last startMe argument gives the title bar a white background.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.title_bar).getBackground()).getColor());
        WebView web = web(activity);
        assertEquals("https://map.baidu.com/pano?pid=1", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onPageStarted(web, "https://map.baidu.com/pano?pid=1", null);
        // Idling 120 ms runs the task queued by onPageStarted, which loads the hideLogo script.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        assertEquals("javascript:hideLogo()", shadowOf(web).getLastLoadedUrl());
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy no task remains scheduled on the main looper, so the repeating logo task
        // was removed rather than left to fire on a dead screen.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }
}
