/*
 * Tests the paged spot lists built on StreetListAdapter and SmartRefreshLayout: first page, load
 * more, refresh, search mode and back, recovery after an offline failure, and where a tapped spot
 * leads depending on its VIP flag and the login state. The public static helpers are reused by
 * WebPagesTest for VRListActivity, which shares the same view ids. The @After hook puts the
 * network back online even when a test stops midway while offline.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.adapter.StreetListAdapter;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.kbcjj.name.MapUrls;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.common.vo.ScenicSpot;
import com.ruirui.gaoqingjiejing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreetViewListActivityTest {

    /**
     * Returns the adapter's current data list; callers poll its size while pages load.
     */
    public static List<ScenicSpot> spots(Activity activity) {
        return ((StreetListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter()).getData();
    }

    /**
     * Types the keyword and clicks the button; empty-keyword handling happens on that click.
     */
    public static void search(Activity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
    }

    /** Pulls the list as a user would, once the layout is at rest. */
    public static void pull(SmartRefreshLayout refresh, boolean loadMore) {
        // The layout must first be at rest in RefreshState.None, because a pull begun while
        // another is still finishing would not start and the assertion would fail.
        idleUntil(() -> refresh.getState() == RefreshState.None);
        assertTrue(loadMore ? refresh.autoLoadMore() : refresh.autoRefresh());
    }

    /**
     * Returns the first spot whose VIP flag matches, or fails the test if the current page has
     * none.
     */
    public static ScenicSpot spot(Activity activity, boolean vip) {
        for (ScenicSpot spot : spots(activity)) {
            if (spot.isVip() == vip) {
                return spot;
            }
        }
        throw new AssertionError("no such spot");
    }

    @Test
    public void pagesRefreshAndSearchTheStreetViewList() {
        StreetViewListActivity activity = Robolectric.buildActivity(StreetViewListActivity.class, new Intent().putExtra("type", 1)).setup().get();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // The first page holds 10 spots, with the first one free and the last one VIP.
        idleUntil(() -> spots(activity).size() == 10);
        assertFalse(spots(activity).get(0).isVip());
        assertTrue(spots(activity).get(9).isVip());

        // Load more appends 2 spots to reach 12. A second load more adds nothing and shows the
        // no-more toast, and a refresh resets to the 10-spot first page.
        pull(refresh, true);
        idleUntil(() -> spots(activity).size() == 12);
        pull(refresh, true);
        idleUntil(() -> "没有更多街景数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, spots(activity).size());
        pull(refresh, false);
        idleUntil(() -> spots(activity).size() == 10);

        // Opening search shows the search bar and clears the list. An empty keyword only shows a
        // toast, one keyword yields a single match, and another yields the no-result toast.
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_layout).getVisibility());
        assertEquals(0, spots(activity).size());
        search(activity, "");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search(activity, "外滩");
        idleUntil(() -> spots(activity).size() == 1);
        search(activity, "长城");
        idleUntil(() -> "没有搜索到街景".equals(ShadowToast.getTextOfLatestToast()));

        // Back while in search mode closes search and reloads the 10 spots instead of finishing.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());
        idleUntil(() -> spots(activity).size() == 10);
        assertFalse(activity.isFinishing());
    }

    @After
    public void online() throws ReflectiveOperationException {
        TestSupport.offline(false);
    }

    @Test
    public void afterAFailedRequestEachListLoadsAgain() throws ReflectiveOperationException {
        // Each of the three screens starts offline and shows the network failure toast. After
        // going online, a pull to refresh loads 10 spots. Toasts are reset first so that a
        // previous screen's toast cannot satisfy the wait.
        for (Class<? extends Activity> screen : Arrays.asList(StreetViewListActivity.class, VRListActivity.class, HomeTownActivity.class)) {
            ShadowToast.reset();
            TestSupport.offline(true);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            idleUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            TestSupport.offline(false);
            pull(activity.findViewById(R.id.refresh_layout), false);
            idleUntil(() -> spots(activity).size() == 10);
        }
    }

    @Test
    public void aFreeSpotOpensAndAVipSpotGoesThroughThePaywall() {
        // The needPay config is switched on so that VIP spots are gated.
        CacheUtils.setConfigs(Collections.singletonMap("needPay", "true"));
        StreetViewListActivity activity = Robolectric.buildActivity(StreetViewListActivity.class, new Intent().putExtra("type", 1)).setup().get();
        idleUntil(() -> spots(activity).size() == 10);
        ScenicSpot free = spot(activity, false);
        // A free spot opens BaiduStreetActivity with the spot's title and latitude as extras.
        activity.onItemClick(free);
        Intent street = nextStarted(activity);
        assertEquals(BaiduStreetActivity.class.getName(), street.getComponent().getClassName());
        assertEquals(free.getTitle(), street.getStringExtra("title"));
        assertEquals(free.getLatitude(), street.getDoubleExtra("latitude", 0), 0);

        // A VIP spot while logged out leads to LoginActivity. After logging in, the same tap shows
        // a VipDialog instead.
        activity.onItemClick(spot(activity, true));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        TestSupport.loggedIn("lister", "secret123");
        activity.onItemClick(spot(activity, true));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }

    @Test
    public void theWorldListOpensGoogleStreetView() {
        // Type 2 is the world list. It shows the world tip and opens GoogleStreetActivity with the
        // URL from MapUrls.getGoogleStreetUrl for the spot's coordinates.
        StreetViewListActivity activity = Robolectric.buildActivity(StreetViewListActivity.class, new Intent().putExtra("type", 2)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.world_tips).getVisibility());
        idleUntil(() -> spots(activity).size() == 10);
        ScenicSpot free = spot(activity, false);
        activity.onItemClick(free);
        Intent google = nextStarted(activity);
        assertEquals(GoogleStreetActivity.class.getName(), google.getComponent().getClassName());
        assertEquals(MapUrls.getGoogleStreetUrl(free.getLatitude(), free.getLongitude(), null), google.getStringExtra("url"));
        assertEquals(free.getTitle(), google.getStringExtra("title"));
    }
}
