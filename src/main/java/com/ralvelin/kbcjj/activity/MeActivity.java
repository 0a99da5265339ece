/*
 * Shows MeFragment in frameContent as the whole screen; commitAllowingStateLoss lets the
 * transaction go through even after the activity's state has been saved, though the change may
 * then be lost on restore.
 */
package com.ralvelin.kbcjj.activity;

import android.os.Bundle;

import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityMeBinding;
import com.ralvelin.kbcjj.fragment.MeFragment;
import com.ruirui.gaoqingjiejing.R;

public class MeActivity extends BaseActivity<ActivityMeBinding> {
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_me;
    }

    @Override
    protected void initView() {getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.frameContent, new MeFragment())
            .commitAllowingStateLoss();}
}
