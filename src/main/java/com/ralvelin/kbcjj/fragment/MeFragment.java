/*
 * Shows the user's account and VIP state and routes taps to login, settings, sharing, payment or
 * closing the host activity. It registers on EventBus in initView and unregisters in
 * onDestroyView. AccountEvent and PayResultEvent both redraw the screen through refreshUserState.
 */
package com.ralvelin.kbcjj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralvelin.kbcjj.activity.LoginActivity;
import com.ralvelin.kbcjj.activity.PayActivity;
import com.ralvelin.kbcjj.activity.SettingActivity;
import com.ralvelin.kbcjj.base.BaseFragment;
import com.ralvelin.kbcjj.databinding.FragmentMeBinding;
import com.ralvelin.kbcjj.event.AccountEvent;
import com.ralvelin.kbcjj.name.FeatureGuard;
import com.ralvelin.kbcjj.name.ShareHelper;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.constants.FeatureEnum;
import com.ralvelin.lj.event.PayResultEvent;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<FragmentMeBinding> implements View.OnClickListener {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return R.layout.fragment_me;
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountEvent(AccountEvent eventBus) {
        refreshUserState();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and paired with the unregister in onDestroyView, so events are only
        // handled while the view and its binding exist.
        EventBus.getDefault().register(this);
        viewBinding.payVip.setOnClickListener(this);
        viewBinding.tvUserName.setOnClickListener(this);
        viewBinding.ivSetting.setOnClickListener(this);
        viewBinding.ivShare.setOnClickListener(this);
        viewBinding.ivReturn.setOnClickListener(this);
        refreshUserState();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivShare:
                shareApp();
                break;
            case R.id.tvUserName: {
                // Opens login only for a guest; taps on the name of a logged-in user do nothing.
                if (!CacheUtils.isLogin())
                    startActivity(new Intent(context, LoginActivity.class));

            }
            break;
            case R.id.ivSetting: {
                startActivity(new Intent(contentView.getContext(), SettingActivity.class));
            }
            break;
            case R.id.payVip: {
                // Passes openPay to FeatureGuard.check as the action to run.
                FeatureGuard.check(context,this::openPay);

            }
            break;
            case R.id.ivReturn: {
                getActivity().finish();
            }
            break;

        }
    }

    private void openPay() {
        openActivity(PayActivity.class);
    }

    private void refreshUserState() {
        // The user name is read even for guests but shown only when logged in; guests see the
        // login prompt instead.
        String userName = CacheUtils.getUserPassword().getUserName();
        boolean isLogin = CacheUtils.isLogin();
        boolean canUseAll = CacheUtils.canUse(FeatureEnum.MAP_VR);

        viewBinding.tvUserName.setText(isLogin ? userName : "登录/注册");


        if (isLogin) {
            // The VIP label depends solely on whether MAP_VR is usable.
            viewBinding.tvUserType.setText(canUseAll ? "VIP用户" : "普通用户");
        } else {
            viewBinding.tvUserType.setText("");
        }
        // nonVipView reads the two visibilities just set, so these lines must stay in this order.
        // Example: isPay false, isNeedPay true, MAP_VR unusable: both views are GONE, so
        // nonVipView shows.
        viewBinding.payVip.setVisibility(CacheUtils.isPay() ? View.VISIBLE : View.GONE);
        viewBinding.vipView.setVisibility(CacheUtils.isNeedPay() && canUseAll? View.VISIBLE : View.GONE);
        //上面两个视图都隐藏时才显示
        viewBinding.nonVipView.setVisibility(viewBinding.payVip.getVisibility() == View.GONE && viewBinding.vipView.getVisibility() == View.GONE? View.VISIBLE : View.GONE);
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent eventBus) {
        refreshUserState();
    }

    private void shareApp() {
        // An empty or missing app_download_url config falls back to the default share; otherwise
        // the share includes the download URL.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url", ""))) {
            ShareHelper.shareDefault(getContext());
        } else {
            ShareHelper.shareWithDownloadUrl(getContext());
        }
    }
}
