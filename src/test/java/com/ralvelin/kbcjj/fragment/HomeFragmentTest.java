/*
 * Verifies that opening search from the home screen after location was granted leaves exactly one
 * GPS update listener registered.
 */
package com.ralvelin.kbcjj.fragment;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;

import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Test
    public void searchingAfterTheFirstGrantKeepsOneLocationClient() {
        TestSupport.setGps(true);
        TestSupport.grantLocation();
        HomeFragment fragment = TestSupport.host(new HomeFragment());
        LocationManager manager = TestSupport.locationManager();
        // Waits for the single GPS listener that the grant sets up before clicking, so the later
        // count compares against a known baseline.
        idleUntil(() -> shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size() == 1);
        fragment.viewBinding.searchCard.performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(fragment.requireActivity()).getComponent().getClassName());
        // Still one listener: leaving for SearchActivity does not add a second location client.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }
}
