/*
 * Settings screen that routes each tapped row to another screen, a policy page or an account
 * action. initView makes the activity itself the click listener for seven rows, and onClick
 * dispatches on the view id. Logout and account deletion both need CacheUtils.isLogin to be true
 * and a ConfirmDialog confirmation, and deletion adds a second AccountCancelDialog step. Both
 * paths end in exitEvent, which posts an AccountEvent on the default EventBus so subscribers
 * elsewhere can react to the account change.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivitySettingBinding;
import com.ralvelin.kbcjj.dialog.AccountCancelDialog;
import com.ralvelin.kbcjj.dialog.ConfirmDialog;
import com.ralvelin.kbcjj.event.AccountEvent;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.CacheUtils;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        // Calls the base setup first, before this screen sets its title and attaches listeners
        // through viewBinding.
        super.initView();
        setTitleCenter("设置");
        viewBinding.llFeedback.setOnClickListener(this);
        viewBinding.llDeleteAccount.setOnClickListener(this);
        viewBinding.llExit.setOnClickListener(this);
        viewBinding.llPrivacy.setOnClickListener(this);
        viewBinding.llUserAgreement.setOnClickListener(this);
        viewBinding.llShare.setOnClickListener(this);
        viewBinding.llAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every row shares this one listener, so the view id alone picks the action; an id with no
        // matching case does nothing.
        switch (v.getId()) {
            case R.id.llAbout:
                openActivity(AboutActivity.class);
                break;
            case R.id.llFeedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            // The agreement and privacy rows open the same UserAgreementActivity and differ only
            // in the constant passed to startIntent.
            case R.id.llUserAgreement:
                UserAgreementActivity.startIntent(context, UserAgreementActivity.USER_AGREEMENT);
                break;
            case R.id.llPrivacy:
                UserAgreementActivity.startIntent(context, UserAgreementActivity.PROTOCOL);
                break;
            case R.id.llShare:
                openActivity(ShareActivity.class);
                break;
            case R.id.llExit:
                // A logged-out user gets a toast instead of the dialog, so the logout confirmation
                // is shown only when an account is logged in.
                if (CacheUtils.isLogin()) {
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context, "提示",
                            "确定退出登录吗？", "确定");
                    builder.setGravity(Gravity.CENTER)
                            .setCancelText("取消")
                            .setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Login data is cleared before the event is posted, so
                                    // AccountEvent handlers run after CacheUtils.exitLogin has
                                    // already been called.
                                    CacheUtils.exitLogin();
                                    exitEvent();
                                    ToastUtil.show("退出成功");
                                }
                            })
                            .show(false);
                } else {
                    ToastUtil.show("您还未登录账号");
                }
                break;
            case R.id.llDeleteAccount:
                // Uses the same login guard as logout, but the confirmation text warns that the
                // account's data will be cleared.
                if (CacheUtils.isLogin()) {
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context, "提示",
                            "是否确定注销该账号？\n注销后将会清除该账号所有数据！", "确定");
                    builder.setCancelText("取消")
                            .setGravity(Gravity.CENTER)
                            .setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming the first dialog deletes nothing yet; it opens a
                                    // second AccountCancelDialog, and only that dialog's callback
                                    // runs deleteAccount.
                                    AccountCancelDialog dialog = new AccountCancelDialog(context);
                                    dialog.setCallback(() ->
                                            deleteAccount());
                                    dialog.show();
                                }

                                // Reached only after both dialogs are confirmed; like logout,
                                // it clears the login data before exitEvent.
                                private void deleteAccount() {
                                    CacheUtils.exitLogin();
                                    exitEvent();
                                    ToastUtil.show("注销账号成功");
                                }
                            })
                            .show(false);
                } else {
                    ToastUtil.show("您还未登录账号");
                }
                break;
        }
    }

    /**
     * Shared by logout and deletion; the AccountEvent is created with no arguments, so it only
     * signals that one of the two happened.
     */
    private void exitEvent() {
        EventBus.getDefault().post(new AccountEvent());
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    /**
     * Returns true for this BaseActivity hook, the same value ShareActivity returns.
     */
    @Override
    public boolean isUserADControl() {
        return true;
    }
}
