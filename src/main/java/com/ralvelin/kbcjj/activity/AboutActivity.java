/*
 * Fills the about screen from the running app's own package data: the launcher icon from its
 * application info, the app name, the version name with a V in front, and a contact number read
 * through PublicUtil.metadata under the key KEFU_QQ.
 */
package com.ralvelin.kbcjj.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityAboutBinding;
import com.ralvelin.lj.util.PublicUtil;
import com.ruirui.gaoqingjiejing.R;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    @Override
    protected void initView() {
        setTitle("关于我们");
        ((ImageView) findViewById(R.id.ivIcon)).setImageResource(PublicUtil.getAppInfo(this).applicationInfo.icon);
        viewBinding.tvAppName.setText(PublicUtil.getAppName(this));
        // A version name of 1.2.0 is shown as V1.2.0.
        viewBinding.tvVersion.setText("V" + PublicUtil.getVersionName(this));//版本号
        viewBinding.tvContact.setText("联系客服  QQ:" + PublicUtil.metadata(this, "KEFU_QQ"));
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
