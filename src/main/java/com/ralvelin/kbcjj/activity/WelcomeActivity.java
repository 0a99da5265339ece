/*
 * Splash screen that first asks for privacy consent, then requests remote configs, optionally
 * shows a splash ad, and finally logs in with cached credentials before opening MainActivity.
 * Consent is stored in shared preferences, so the dialog appears until the user agrees once.
 * Several paths end the ad phase: the ad closing, a fourth failure, a 10-second timer, or a return
 * after an ad click. They all funnel into login(), whose isLogin flag lets only the first call
 * proceed. The timer Disposable is shared by the ad listener and onDestroy, which both cancel it.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;
import com.baidu.mapapi.SDKInitializer;
import com.ralvelin.ad.config.AdConfig;
import com.ralvelin.ad.interfaceimpl.AdListener;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.base.MyApplication;
import com.ralvelin.kbcjj.databinding.ActivityWelcomeBinding;
import com.ralvelin.kbcjj.dialog.ProtocolDialog;
import com.ralvelin.kbcjj.name.PermissionUtils;
import com.ralvelin.kbcjj.name.net.ApiCallback;
import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.lj.BaseDto;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.DataResponse;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.common.vo.LoginVO;
import com.ralvelin.lj.util.PublicUtil;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> implements View.OnClickListener {

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onClick(View v) { }


    // 是否点击过广告
    private boolean isClickAd = false;
    /**
     * Callbacks from adControl for the splash ad. Each outcome either cancels the fallback timer,
     * retries the ad, or moves on to login.
     */
    AdListener listener = new AdListener() {
        @Override
        public void onAdPresent() {
            Log.i("RSplashActivity", "onAdPresent");
            // Once an ad is on screen, the 10-second fallback is dropped and the ad's own
            // callbacks decide when to leave.
            cancelCountDown();
        }

        @Override
        public void onAdDismiss() {
            // After a click, login is left to onResume, which runs it when the user comes back to
            // this screen.
            if (!isClickAd) {
                login();
            }
        }

        @Override
        public void onAdFail(String error) {
            // failCount starts at 0, so the first three failures each retry showSplash. On the
            // fourth failure the count reaches 4, which exceeds 3, and login runs instead.
            failCount++;
            if (failCount > 3) {
                login();
            } else {
                adControl.showSplash(WelcomeActivity.this,
                        viewBinding.adContainer,
                        null,
                        listener);
            }

        }

        @Override
        public void onAdTick(long millisUntilFinished) { }

        /**
         * 点击广告
         */
        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
            isClickAd = true;
        }
    };

    private int failCount;

    /**
     * 判断展示广告还是走登录流程
     */
    private void checkAdOrLogin() {
        // The fallback timer starts together with the ad, so an ad that never reports back still
        // ends in login.
        if (AdConfig.isAdEnabled()) {
            adControl.showSplash(WelcomeActivity.this,
                    viewBinding.adContainer,
                    null,
                    listener);
            countDownInMain();
        } else {
            //未开启广告，直接登录
            login();
        }
    }

    private Disposable disposable;

    /**
     * The field is nulled after disposing, so a later call from onAdPresent or onDestroy does
     * nothing.
     */
    private void cancelCountDown() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    // 10秒后在主线程兜底进入登录流程
    private void countDownInMain() {
        // The timer emits once on RxJava's computation scheduler. observeOn moves the login call
        // onto the main thread, where startActivity and finish run.
        disposable = Observable.timer(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        login();
                    }
                });
    }

    private void initAdThenShow() {
        // Runs on the worker thread started by showAd. The ad SDK is set up there, and
        // checkAdOrLogin is posted back to the UI thread because it touches views.
        AdConfig.initAd(WelcomeActivity.this);
        runOnUiThread(WelcomeActivity.this::checkAdOrLogin);
    }

    private void initAll() {
        // 记录手机品牌
        SharePreferenceUtils.put("brand", Build.BRAND);
        initConfig();
    }

    private void initConfig() {
        BaseDto baseDto = new BaseDto();
        // onStart picks the next step immediately, without waiting for the response; onSuccess
        // only stores the returned map in CacheUtils.
        ApiClient.request(context, false, ApiClient.getApi().configs(baseDto), new ApiCallback<DataResponse<Map<String, String>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // If location permission is already granted and the IS_GET_LOCATION_PERMISSION
                // flag is still false, the ad is skipped and login runs directly. Every other
                // combination goes to showAd.
                if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)
                        && !(boolean) SharePreferenceUtils.get("IS_GET_LOCATION_PERMISSION", false)) {
                    login();
                } else {
                    showAd();
                }
            }

            @Override
            public void onSuccess(DataResponse<Map<String, String>> data) {
                CacheUtils.setConfigs(data.getData());
            }
        });
    }

    /**
     * Finishing after startActivity removes the splash from the back stack, so Back in
     * MainActivity does not return here.
     */
    private void jumpDelay() {
        Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    private boolean isLogin;

    /**
     * The isLogin flag lets the body run once. Later calls from the timer, the ad callbacks,
     * onResume or the config path return at once.
     */
    private void login() {
        if (isLogin) {
            return;
        }
        isLogin = true;
        String userName = CacheUtils.getUserPassword().getUserName();
        String password = CacheUtils.getUserPassword().getPassword();
        // An empty or missing stored name or password skips the network and opens the main screen
        // directly.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            jumpDelay();
            return;
        }
        // The request's onStart already navigates, so MainActivity opens while the login is in
        // flight. onSuccess later caches the login data and stores the credentials again.
        ApiClient.request(context, true, ApiClient.getApi().login(new RegisterUserDto(userName, password)), new ApiCallback<DataResponse<LoginVO>>() {
            @Override
            public void onStart() {
                super.onStart();
                jumpDelay();
            }

            @Override
            public void onSuccess(DataResponse<LoginVO> data) {
                CacheUtils.setLoginData(data.getData());
                CacheUtils.setUserNamePassword(userName, password);
            }
        });
    }

    private void showAd() {
        // MyApplication.init runs on the calling thread before the ad SDK is initialised on a
        // separate thread.
        MyApplication.init(getApplicationContext());

        //在新线程中初始化广告
        new Thread(()->{ initAdThenShow();}).start();
    }

    private void showPrivacyDialog() {
        // Agreeing records consent and continues startup. Disagreeing tells both map SDKs that
        // privacy was refused and closes this screen without further setup.
        ProtocolDialog dialog = new ProtocolDialog(context);
        dialog.setListener(new ProtocolDialog.ProtocolListener() {
            @Override
            public void onAgree() {
                SharePreferenceUtils.put("IS_READ_PRIVACY", true);
                initAll();
            }

            @Override
            public void onDisagree() {
                SDKInitializer.setAgreePrivacy(WelcomeActivity.this.getApplicationContext(), false);
                MapsInitializer.updatePrivacyAgree(WelcomeActivity.this.getApplicationContext(), false);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvAppName)).setText(PublicUtil.getAppName(context));
        ((TextView) findViewById(R.id.tvVersion)).setText("V " + PublicUtil.getVersionName(context));
        ((ImageView) findViewById(R.id.ivIcon)).setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        // Consent stored by an earlier run skips the dialog and starts initialisation immediately.
        if ((boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false)) {
            initAll();
        } else {
            showPrivacyDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // 开屏页屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        // Stops the fallback timer so it cannot call login after this screen is destroyed.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a clicked ad lands here. login then proceeds once, and the isLogin flag
        // ignores any later call.
        if (isClickAd) {
            login();
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }
}
