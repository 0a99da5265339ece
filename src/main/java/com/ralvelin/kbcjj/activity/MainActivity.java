/*
 * Hosts three pages, map, radar and compass, in a ViewPager driven by a bottom tab bar, and starts
 * a local web server once the pages are built. When the app must ask for runtime permissions and
 * has not stored the location flag, the pages stay hidden behind an empty layout until the user
 * confirms the init dialog. A non-null menuAdapter marks that initialisation has happened. The
 * tabs and the init button all go through checkInitData, so tapping a tab before initialisation
 * opens the dialog and switches page only after the user confirms.
 */
package com.ralvelin.kbcjj.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvelin.ad.config.AdConfig;
import com.ralvelin.kbcjj.dialog.ConfirmDialog;
import com.ralvelin.kbcjj.adapter.MenuAdapter;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.base.MyApplication;
import com.ralvelin.kbcjj.databinding.ActivityMainBinding;
import com.ralvelin.kbcjj.server.LocalWebServer;
import com.ralvelin.kbcjj.name.PermissionUtils;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.kbcjj.fragment.CompassFragment;
import com.ralvelin.kbcjj.fragment.MapFragment;
import com.ralvelin.kbcjj.fragment.RadarFragment;
import com.ralvelin.lj.AppExecutors;
import com.ralvelin.lj.util.PublicUtil;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * This is the action to run once the pages exist, such as switching to a tab; it may be null
     * when nothing should follow.
     */
    interface DataInitCallback {
        void invoke();
    }
    @Override
    public boolean isUserADControl() {
        return true;
    }

    private final List<Fragment> fragments = new ArrayList<>();
    private MenuAdapter menuAdapter;

    private void onMapTabClick(View view) {
        checkInitData(this::showMapTab);
    }

    /**
     * menuAdapter is assigned only in initViewpager, so a non-null value means the pages are built
     * and the callback runs at once. Otherwise the dialog is shown, and only its confirm path
     * initialises the data and then runs the callback.
     */
    private void checkInitData(DataInitCallback callback) {
        if (menuAdapter != null) {
            if (callback != null) {
                callback.invoke();
            }
        } else{
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context, "温馨提示", "功能需要数据初始化，是否初始化数据并请求权限", "是");
            builder.setCancelText("否");
            builder.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    initializeData();
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            });
            builder.show(false);
        }
    }

    private void onRadarTabClick(View view) {
        checkInitData(this::showRadarTab);
    }

    private void onCompassTabClick(View view) {
        checkInitData(this::showCompassTab);
    }

    private void onInitDataClick(View view) {
        checkInitData(null);
    }

    private void initViewpager() {
        viewBinding.viewPager.setVisibility(View.VISIBLE);
        viewBinding.emptyLayout.setVisibility(View.GONE);
        // A limit of 3 covers all three pages, so every fragment stays alive while the user
        // switches tabs.
        viewBinding.viewPager.setOffscreenPageLimit(3);

        // The order of these adds fixes the indices 0, 1 and 2 that showMapTab, showRadarTab,
        // showCompassTab and setCheckedMenuIcon use.
        fragments.add(new MapFragment());
        fragments.add(new RadarFragment());
        fragments.add(new CompassFragment());

        viewBinding.viewPager.setAdapter(menuAdapter = new MenuAdapter(getSupportFragmentManager(), fragments));
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCheckedMenuIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewBinding.viewPager.setCurrentItem(0);
        setCheckedMenuIcon(0);
        // The local server starts only here, after the pages are set up, so it starts only once
        // initialisation has happened.
        startWebServer();
    }

    private LocalWebServer mLocalWebServer;

    /**
     * MyApplication.init runs first on this thread, AdConfig.init is handed to
     * AppExecutors.runNetworkIO, and the pages are built right after without waiting for it.
     */
    private void initializeData() {
        MyApplication.init(getApplicationContext());
        AppExecutors.runNetworkIO(this::initNetworkData);
        initViewpager();
    }

    private void initNetworkData(){
        AdConfig.init(getApplicationContext());
    }

    private void showMapTab() {
        setViewPagerCurrentItem(0);
    }

    private void showRadarTab() {
        setViewPagerCurrentItem(1);
    }

    private void showCompassTab() {
        setViewPagerCurrentItem(2);
    }

    /**
     * All three tabs are reset to grey and then the selected one is tinted. Swiping is turned off
     * on page 0 and on for pages 1 and 2; for example, position 1 highlights radar and enables
     * swiping.
     */
    private void setCheckedMenuIcon(int position) {
        viewBinding.mapIcon.setImageResource(R.mipmap.menu1);
        viewBinding.mapText.setTextColor(Color.parseColor("#CDCED1"));
        viewBinding.radarIcon.setImageResource(R.mipmap.menu2);
        viewBinding.radarText.setTextColor(Color.parseColor("#CDCED1"));
        viewBinding.compassIcon.setImageResource(R.mipmap.menu3);
        viewBinding.compassText.setTextColor(Color.parseColor("#CDCED1"));
        if (position == 0) {
            viewBinding.viewPager.setCanScroll(false);
            viewBinding.mapIcon.setImageResource(R.mipmap.menu11);
            viewBinding.mapText.setTextColor(Color.parseColor("#65A8FF"));
        } else if (position == 1) {
            viewBinding.viewPager.setCanScroll(true);
            viewBinding.radarIcon.setImageResource(R.mipmap.menu21);
            viewBinding.radarText.setTextColor(Color.parseColor("#65A8FF"));
        } else if (position == 2) {
            viewBinding.viewPager.setCanScroll(true);
            viewBinding.compassIcon.setImageResource(R.mipmap.menu31);
            viewBinding.compassText.setTextColor(Color.parseColor("#65A8FF"));
        }
    }

    private void setViewPagerCurrentItem(int position) {
        int currentItem = viewBinding.viewPager.getCurrentItem();
        if (currentItem == position) return;
        viewBinding.viewPager.setCurrentItem(position);
    }

    /**
     * 启动本地服务器
     */
    private void startWebServer() {
        mLocalWebServer = new LocalWebServer();
        try {
            // If start throws, only a toast is shown, and the pages stay usable.
            mLocalWebServer.start(30000);
        } catch (IOException e) {
            ToastUtil.show("街景服务启动失败，请重启App");
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }
    @Override
    protected void initView() {
        setTitle(PublicUtil.getAppName(this));
        viewBinding.mapTab.setOnClickListener(this::onMapTabClick);
        viewBinding.radarTab.setOnClickListener(this::onRadarTabClick);
        viewBinding.compassTab.setOnClickListener(this::onCompassTabClick);
        // The init prompt appears only when this Android version asks for permissions at run time
        // and the location-permission flag is not stored yet. Otherwise the pages are built straight away.
        if (PermissionUtils.shouldRequestPermissions() && !(Boolean) SharePreferenceUtils.get("IS_GET_LOCATION_PERMISSION", false)) {
            checkInitData(null);
        } else {
            initViewpager();
        }
        viewBinding.initDataButton.setOnClickListener(this::onInitDataClick);
        // Looks up, by reflection, a payment entry activity class named after the package; if it
        // is absent, a notice dialog is shown that touching outside it does not dismiss.
        try {
            String packageName = getPackageName();
            Class.forName(packageName + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("还未添加微信支付WXPayEntryActivity")
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Holds the time in ms of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long time;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // The app exits only on a second press within 1500 ms of the toast. For example, presses
        // 1000 ms apart exit, while presses 2000 ms apart show the toast again and reset the time.
        if (currentTimeMillis - time > 1500) {
            ToastUtil.show("再按一次退出应用");
            time = currentTimeMillis;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the path where the pages, and so the server, were never created.
        if(mLocalWebServer != null) {
            mLocalWebServer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adControl comes from BaseActivity, and showAd runs on every resume.
        adControl.showAd(this);
    }
}
