/*
 * Hosts a HometownFragment in lay_content and hands it control of the back key: onBackPressed
 * passes superBackPressed to the fragment, so the activity's default back handling runs only if
 * the fragment invokes that callback.
 */
package com.ralvelin.kbcjj.activity;

import android.os.Bundle;

import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityHomeTownBinding;
import com.ralvelin.kbcjj.fragment.HometownFragment;
import com.ruirui.gaoqingjiejing.R;

/**
 * 家乡界面
 */
public class HomeTownActivity extends BaseActivity<ActivityHomeTownBinding> {
    @Override

    public boolean isUserADControl() {
        return true;
    }

    /**
     * This field is assigned in initView, and onBackPressed dereferences it, so it must be set
     * before any back press.
     */
    private HometownFragment hometownFragment;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home_town;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, hometownFragment = new HometownFragment()).commit();
    }

    private void superBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        hometownFragment.handleBackPressed(this::superBackPressed);

    }
}
