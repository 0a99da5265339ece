/*
 * Robolectric test of the hometown spots list hosted in HomeTownActivity, using the list helpers
 * from StreetViewListActivityTest. It covers the first page and a load-more page. A free spot
 * opens the Baidu street view screen, while under needPay a paid spot raises the VIP dialog.
 * Search mode swaps the title bar for a search bar and rejects an empty keyword. Back presses
 * first leave search and then finish.
 */
package com.ralvelin.kbcjj.fragment;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvelin.kbcjj.activity.BaiduStreetActivity;
import com.ralvelin.kbcjj.activity.HomeTownActivity;
import com.ralvelin.kbcjj.activity.StreetViewListActivityTest;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.common.vo.ScenicSpot;
import com.ruirui.gaoqingjiejing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HometownFragmentTest {
    @Test
    public void hometownSpotsPageSearchAndOpen() {
        // needPay is set before the activity is built so that a paid spot is gated by the VIP
        // dialog.
        CacheUtils.setConfigs(Collections.singletonMap("needPay", "true"));
        HomeTownActivity activity = Robolectric.buildActivity(HomeTownActivity.class).setup().get();
        // Spots load asynchronously; the first page holds 10.
        idleUntil(() -> StreetViewListActivityTest.spots(activity).size() == 10);
        assertEquals("家乡街景", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.world_tips).getVisibility());
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // Pulling with true grows the list from 10 to 12, so the next page appends 2 spots.
        StreetViewListActivityTest.pull(refresh, true);
        idleUntil(() -> StreetViewListActivityTest.spots(activity).size() == 12);

        ScenicSpot free = StreetViewListActivityTest.spot(activity, false);
        ((HometownFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lay_content)).onItemClick(free);
        Intent street = nextStarted(activity);
        assertEquals(BaiduStreetActivity.class.getName(), street.getComponent().getClassName());
        assertEquals(free.getUrl(), street.getStringExtra("url"));
        // The street screen is asked to hide its own title bar when opened from here.
        assertTrue(street.getBooleanExtra("hideTitleBar", false));
        ((HometownFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lay_content))
                .onItemClick(StreetViewListActivityTest.spot(activity, true));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);

        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.title_bar).getVisibility());
        StreetViewListActivityTest.search(activity, "");
        // An empty keyword is rejected with a toast.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        StreetViewListActivityTest.search(activity, "胡同");
        idleUntil(() -> StreetViewListActivityTest.spots(activity).size() == 1);

        // The first back press only leaves search mode and restores the title bar and hidden world
        // tips; the second one finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.world_tips).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
