/*
 * Bottom-anchored, full-width sheet that hands navigation to a chosen point off to Amap, Baidu Map
 * or Tencent Map. setPoi supplies the destination. Each map button checks through
 * MapNavigationUtil that the app is installed and, if so, opens it with the point's latitude,
 * longitude and name; otherwise it shows a toast. Every tap on any button, cancel included, ends
 * by dismissing the dialog.
 */
package com.ralvelin.kbcjj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.ralvelin.kbcjj.name.MapNavigationUtil;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ruirui.gaoqingjiejing.R;

/**
 * 选择地图导航类型弹框
 */
public class MapNavigationDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for the installation checks, navigation launches and toasts in onClick.
     */
    private Context context;
    /**
     * Destination; it must be set through setPoi before a map button is tapped, because onClick
     * reads it without a null check.
     */
    private PoiBean poi;
    TextView tencentButton;
    TextView amapButton;
    TextView baiduButton;

    public MapNavigationDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_map_tips);
        // Tapping outside the sheet closes it without navigating.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialog_Animation); // 添加动画
            window.setGravity(Gravity.BOTTOM);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // Full width and content height, so the sheet spans the bottom edge of the screen.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        tencentButton = findViewById(R.id.tvTencent);
        amapButton = findViewById(R.id.tvAmap);
        baiduButton = findViewById(R.id.tvBaidu);
        findViewById(R.id.cancel).setOnClickListener(this);
        tencentButton.setOnClickListener(this);
        amapButton.setOnClickListener(this);
        baiduButton.setOnClickListener(this);
    }

    /**
     * Returns this so it can be chained after the constructor and before show.
     */
    public MapNavigationDialog setPoi(PoiBean poi) {
        this.poi = poi;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAmap) {
            if (MapNavigationUtil.isAmapInstalled(context)) {
                // The coordinates are wrapped in the Baidu SDK's LatLng before being passed on,
                // with the point's name as the destination label.
                MapNavigationUtil.openAmapNavigation(context, new LatLng(poi.getLatitude(), poi.getLongitude()), poi.getName());
            } else {
                Toast.makeText(context, "未安装高德地图", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tvBaidu) {
            if (MapNavigationUtil.isBaiduMapInstalled(context)) {
                MapNavigationUtil.openBaiduNavigation(context, new LatLng(poi.getLatitude(), poi.getLongitude()), poi.getName());
            } else {
                Toast.makeText(context, "未安装百度地图", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tvTencent) {
            if (MapNavigationUtil.isTencentMapInstalled(context)) {
                MapNavigationUtil.openTencentNavigation(context, new LatLng(poi.getLatitude(), poi.getLongitude()), poi.getName());
            } else {
                Toast.makeText(context, "未安装腾讯地图", Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for all four buttons, so the dialog closes whether navigation started, a toast
        // was shown or cancel was tapped.
        dismiss();
    }
}
