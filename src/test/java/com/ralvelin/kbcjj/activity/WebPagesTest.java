/*
 * Covers screens whose content is a WebView: the VR list and its VRWebActivity page,
 * GoogleStreetActivity and the page behind its URL, and the two agreement pages. No page is
 * rendered, so each test checks what Robolectric's WebView shadow recorded: the last loaded URL,
 * the client callbacks and the registered JavaScript interface. The VR list reuses the
 * StreetViewListActivityTest helpers because it shares that list layout.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.name.MapUrls;
import com.ralvelin.lj.common.vo.ScenicSpot;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** The VR list and page, Google street view and its local web server, and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The WebView is expected as child 0 of the given container; the cast fails if another view
     * comes first.
     */
    private static WebView web(android.app.Activity activity, int parent) {
        return (WebView) ((ViewGroup) activity.findViewById(parent)).getChildAt(0);
    }

    @Test
    public void theVrListOpensAFreeSpotsPageWhichHidesItsLogosUntilClosed() {
        VRListActivity list = Robolectric.buildActivity(VRListActivity.class).setup().get();
        assertEquals("VR 全景", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        idleUntil(() -> StreetViewListActivityTest.spots(list).size() == 10);
        list.findViewById(R.id.iv_search).performClick();
        StreetViewListActivityTest.search(list, "月球");
        // The VR list has its own no-result toast. Back leaves search and restores the 10 items.
        idleUntil(() -> "没有搜索到结果".equals(ShadowToast.getTextOfLatestToast()));
        list.onBackPressed();
        idleUntil(() -> StreetViewListActivityTest.spots(list).size() == 10);

        ScenicSpot spot = StreetViewListActivityTest.spot(list, false);
        list.onItemClick(spot);
        // The free spot's URL travels as the "url" extra, and that same intent then builds the
        // page itself.
        Intent intent = nextStarted(list);
        assertEquals(spot.getUrl(), intent.getStringExtra("url"));
        ActivityController<VRWebActivity> page = Robolectric.buildActivity(VRWebActivity.class, intent).setup();
        assertEquals(spot.getTitle(), ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());
        WebView web = web(page.get(), R.id.web_layout);
        assertEquals(spot.getUrl(), shadowOf(web).getLastLoadedUrl());
        // onPageStarted is called by hand. After 120 ms of looper time, the page has loaded the
        // hideTop script, so the hiding runs within that delay.
        shadowOf(web).getWebViewClient().onPageStarted(web, spot.getUrl(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        assertEquals("javascript:hideTop()", shadowOf(web).getLastLoadedUrl());
        // After destroy and a full idle, nothing is left scheduled on the main looper.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    @Test
    public void googleStreetViewLoadsTheLocalServersPage() throws Exception {
        // Location is granted and the permission flag is preset before MainActivity starts.
        // MainActivity stays alive through the fetch and is destroyed at the end.
        TestSupport.grantLocation();
        SharePreferenceUtils.put("IS_GET_LOCATION_PERMISSION", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String url = MapUrls.getGoogleStreetUrl(48.85837, 2.29448, null);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The "\\A" delimiter makes the Scanner return the whole body as one token. The
            // response must be 200 and the body must contain a pano action.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertEquals(200, connection.getResponseCode());
            assertTrue(page.contains("map_action=pano"));
        }

        // startMe carries the URL and title, and the page shows that title and loads exactly that
        // URL.
        Intent intent = TestSupport.startedBy(a -> GoogleStreetActivity.startMe(a, url, "埃菲尔铁塔"));
        GoogleStreetActivity google = Robolectric.buildActivity(GoogleStreetActivity.class, intent).setup().get();
        assertEquals("埃菲尔铁塔", ((TextView) google.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf(web(google, R.id.web_layout)).getLastLoadedUrl());
        main.destroy();
    }

    @Test
    public void theAgreementPagesLoadTheirDocumentsAndBridgeTheAppInfo() throws Exception {
        // Type 1 loads the user agreement from the bundled assets.
        Intent intent = TestSupport.startedBy(a -> UserAgreementActivity.startIntent(a, 1));
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tvTitleCenter)).getText().toString());
        WebView web = web(agreement, R.id.webContainer);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).getLastLoadedUrl());
        // The bridge's class is not visible here, so its getters are invoked by reflection to
        // check the app name, company and support number it exposes.
        Object bridge = shadowOf(web).getJavascriptInterface("DuanZiObject");
        assertEquals("Street View Map", bridge.getClass().getMethod("getAppName").invoke(bridge));
        assertEquals("Example Company", bridge.getClass().getMethod("getCompany").invoke(bridge));
        assertEquals("10000", bridge.getClass().getMethod("getKefuQQ").invoke(bridge));

        // Type 2 loads the remote privacy page with the same three values passed as the n, gs and
        // qq query parameters, with spaces left unencoded.
        intent = TestSupport.startedBy(a -> UserAgreementActivity.startIntent(a, 2));
        UserAgreementActivity privacy = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tvTitleCenter)).getText().toString());
        assertEquals("http://privacy.policyhost.example/earthdq.html?n=Street View Map&gs=Example Company&qq=10000",
                shadowOf(web(privacy, R.id.webContainer)).getLastLoadedUrl());
    }
}
