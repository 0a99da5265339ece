/*
 * Hosts a PoiStreetViewFragment for one PoiBean. startIntent packs the POI and an isSearchWorld
 * flag into the intent and launches this screen for a result under REQUEST_SETTING_HOME. initView
 * unpacks both extras and places the fragment into lay_content.
 */
package com.ralvelin.kbcjj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityPoiStreetviewBinding;
import com.ralvelin.kbcjj.fragment.PoiStreetViewFragment;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ruirui.gaoqingjiejing.R;

public class PoiStreetViewActivity extends BaseActivity<ActivityPoiStreetviewBinding> {
    public static final int REQUEST_SETTING_HOME = 124;
    private PoiStreetViewFragment mAmapFragment;
    private PoiBean mPoi;

    public static void startIntent(Activity ac, PoiBean poiBean, boolean isSearchWorld) {
        Intent intent = new Intent(ac, PoiStreetViewActivity.class);
        intent.putExtra("poiBean", poiBean);
        intent.putExtra("isSearchWorld", isSearchWorld);
        ac.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }

    /**
     * Returns the launching intent's extras, or null when there is no intent.
     */
    public Bundle getExtras() {
        if (getIntent() != null) {
            return getIntent().getExtras();
        } else {
            return null;
        }
    }

    @Override
    protected void initView() {
        boolean isSearchWorld = false;
        if (getIntent() != null) {
            // Without an intent, mPoi stays null and the flag stays false; both are still passed
            // to the fragment.
            mPoi = getIntent().getParcelableExtra("poiBean");
            isSearchWorld = getIntent().getBooleanExtra("isSearchWorld", false);
        }
        mAmapFragment = PoiStreetViewFragment.newInstance(mPoi, isSearchWorld);
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, mAmapFragment).commit();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_poi_streetview;
    }
}
