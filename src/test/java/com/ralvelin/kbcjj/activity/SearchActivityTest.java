/*
 * Drives SearchActivity's keyword search through its data binding: set the keyword and the world
 * switch, click search, then inspect the results, the started intent or the activity result.
 * Started without a type, a tapped result opens the street view page. Started with type 1, the
 * tapped place is handed back to the caller and the activity finishes.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.ralvelin.kbcjj.databinding.ActivitySearchBinding;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ruirui.gaoqingjiejing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The binding is recovered from a bound view in the layout, here the result list, so its
     * fields can be set directly. Both the text and the switch are set before the click so that
     * the search sees them.
     */
    private static ActivitySearchBinding search(Activity activity, String keyword, boolean world) {
        ActivitySearchBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.lvResult));
        binding.etSearch.setText(keyword);
        binding.swWorld.setChecked(world);
        binding.btnSearch.performClick();
        return binding;
    }

    @Test
    public void keywordListsChinaPlacesAndATapOpensTheStreetViewPage() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView results = search(activity, "上海", false).lvResult;
        // The adapter stays null until the asynchronous search delivers results.
        idleUntil(() -> results.getAdapter() != null);
        assertEquals(2, results.getAdapter().getCount());
        assertTrue(results.getAdapter().getItem(0).toString().startsWith("上海东方明珠"));

        shadowOf(results).performItemClick(0);
        Intent intent = nextStarted(activity);
        assertEquals(PoiStreetViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("上海东方明珠", intent.<PoiBean>getParcelableExtra("poiBean").getName());
        // The world flag is passed on as isSearchWorld. The default of true makes a missing extra
        // fail the check.
        assertEquals(false, intent.getBooleanExtra("isSearchWorld", true));
    }

    @Test
    public void worldSwitchListsPlacesAbroadAndRouteGetsThePlaceBack() {
        // Type 1 is the mode RouteActivity uses when it asks for a place.
        Intent start = new Intent().putExtra("type", 1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        ListView results = search(activity, "塔", true).lvResult;
        idleUntil(() -> results.getAdapter() != null);
        assertEquals(3, results.getAdapter().getCount());

        // Tapping the third result sets RESULT_OK with the PoiBean under "poi", marked as a world
        // place, and finishes.
        shadowOf(results).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PoiBean poi = shadowOf(activity).getResultIntent().getParcelableExtra("poi");
        assertEquals("东京塔", poi.getName());
        assertTrue(poi.isWorld());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyKeywordAndNoResultAreToldApart() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A whitespace-only keyword counts as empty and is rejected at once with a toast. A
        // keyword with no match gives a different toast, but only after the search completes.
        search(activity, "  ", false);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search(activity, "火星基地", false);
        idleUntil(() -> "没有搜索到相关地点".equals(ShadowToast.getTextOfLatestToast()));
    }
}
