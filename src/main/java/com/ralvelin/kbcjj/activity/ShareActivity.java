/*
 * Invitation screen that shows a QR code for the app download link and shares the app when a
 * button is tapped. initView builds the code from the app_download_url config in the login data,
 * and shareApp reads the same key to choose between two ShareHelper methods.
 */
package com.ralvelin.kbcjj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityShareBinding;
import com.ralvelin.kbcjj.name.QrCodeUtils;
import com.ralvelin.kbcjj.name.ShareHelper;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.util.PublicUtil;
import com.ruirui.gaoqingjiejing.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ShareActivity extends BaseActivity<ActivityShareBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        setTitle("邀请分享");
        viewBinding.btShare.setOnClickListener(this);
        // The QR code is 120 dp square, and the app name is passed as the fallback when
        // app_download_url is not configured.
        viewBinding.ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(
                CacheUtils.getLoginData().getConfig("app_download_url",
                        PublicUtil.getAppName(this)),
                SmartUtil.dp2px(120.0F), SmartUtil.dp2px(120.0F),
                null));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btShare) {
            shareApp();
        }
    }

    private void shareApp() {
        String downloadUrl = CacheUtils.getLoginData()
                .getConfig("app_download_url", "");
        // Here the fallback is empty, so a missing or empty URL uses shareDefault, and any
        // non-empty value uses shareWithDownloadUrl.
        if (TextUtils.isEmpty(downloadUrl)) {
            ShareHelper.shareDefault(this);
        } else {
            ShareHelper.shareWithDownloadUrl(this);
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
