/*
 * Covers how the main screen starts depending on location permission and a stored flag, and how
 * its tabs drive the view pager. Without the flag, an init prompt appears over an empty layout.
 * Confirming it sets the map SDK's storage directory, builds three pages and opens whichever tab
 * was tapped; cancelling leaves the pager with no adapter. With the flag stored, the pages appear
 * at once, tab text colours follow the current page, and swiping works on the compass page but not
 * on the map page. A last test times the double back press.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.amap.api.maps.MapsInitializer;
import com.ralvelin.kbcjj.TestSupport;

import com.ralvelin.kbcjj.databinding.ActivityMainBinding;
import com.ralvelin.kbcjj.util.StorageUtils;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Text colour of the selected tab; INACTIVE is the colour of every other tab.
     */
    private static final int ACTIVE = Color.parseColor("#65A8FF");
    private static final int INACTIVE = Color.parseColor("#CDCED1");

    private static ActivityMainBinding binding(MainActivity activity) {
        return DataBindingUtil.findBinding(activity.findViewById(R.id.mViewPager));
    }

    /** Permission held but no fix stored yet: the start skipped the SDKs' start, so the prompt still shows. */
    @Test
    public void initPromptYesStartsTheMapSdksBuildsPagesAndOpensTappedTab() {
        TestSupport.grantLocation();
        // Cleared so the later check shows that confirming the prompt is what set this directory.
        MapsInitializer.sdcardDir = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityMainBinding main = binding(controller.get());
        assertEquals(View.VISIBLE, main.emptyLayout.getVisibility());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("功能需要数据初始化，是否初始化数据并请求权限", ((TextView) prompt.findViewById(R.id.tvContent)).getText().toString());

        // The radar tab is tapped before confirming; the dialog confirmed is the latest one after
        // that tap, and the pager then ends on page 1.
        main.radarTab.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idleUntil(() -> main.viewPager.getCurrentItem() == 1);
        // The SDK directory is the app's root directory with "Amap" appended.
        assertEquals(StorageUtils.getRootDir() + File.separator + "Amap", MapsInitializer.sdcardDir);

        assertEquals(View.VISIBLE, main.viewPager.getVisibility());
        assertEquals(View.GONE, main.emptyLayout.getVisibility());
        assertEquals(3, main.viewPager.getAdapter().getCount());
        assertEquals(ACTIVE, main.radarText.getCurrentTextColor());
        assertEquals(INACTIVE, main.mapText.getCurrentTextColor());
        controller.destroy();
    }

    @Test
    public void initPromptNoKeepsTheEmptyLayout() {
        // No location permission is granted here, yet the prompt still appears at start.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        ActivityMainBinding main = binding(controller.get());
        assertEquals(View.VISIBLE, main.emptyLayout.getVisibility());
        assertEquals(View.GONE, main.viewPager.getVisibility());
        assertNull(main.viewPager.getAdapter());
    }

    @Test
    public void withTheLocationFlagStoredThePagesAreBuiltAtOnceAndTabsSwitch() {
        TestSupport.grantLocation();
        SharePreferenceUtils.put("IS_GET_LOCATION_PERMISSION", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityMainBinding main = binding(controller.get());
        assertEquals(View.VISIBLE, main.viewPager.getVisibility());
        assertEquals(ACTIVE, main.mapText.getCurrentTextColor());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A touch-down on the map page is not consumed, so the pager does not page by swipe there;
        // the same event is consumed once the compass page is current.
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(main.viewPager.onTouchEvent(swipe));

        main.compassTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(ACTIVE, main.compassText.getCurrentTextColor());
        assertEquals(INACTIVE, main.mapText.getCurrentTextColor());
        assertTrue(main.viewPager.onTouchEvent(swipe));
        controller.destroy();
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsCloses() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // Sleeping 1.6 s lets the 1.5 s window lapse, so the second press only shows the toast
        // again, making two toasts; the third press falls inside the new window and finishes the
        // screen.
        Thread.sleep(1600);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
