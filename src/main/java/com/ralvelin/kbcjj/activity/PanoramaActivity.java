/*
 * Shows a street-level panorama for a LatLng passed in through startIntent. onCreate initialises
 * BMapManager before the base setup. initView reads the extra, configures the PanoramaView and
 * calls showPanoramaView, which converts the point to Baidu coordinates before loading. The
 * listener callbacks then toggle the view's visibility when loading ends or fails.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityPanoramaBinding;
import com.ruirui.gaoqingjiejing.R;

public class PanoramaActivity extends BaseActivity<ActivityPanoramaBinding> implements PanoramaViewListener {

    private PanoramaView mPanoramaView;
    private LatLng mLatlng;

    /**
     * 转换坐标并显示全景图
     */
    private void showPanoramaView() {
        //将谷歌地图、soso地图的坐标转为百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(mLatlng);
        LatLng baiduLatLng = converter.convert();
        // setPanorama takes longitude first and then latitude, the reverse of the LatLng field
        // order.
        double lat = baiduLatLng.latitude;
        double lng = baiduLatLng.longitude;
        //设置全景图经纬度
        mPanoramaView.setPanorama(lng, lat);
        //设置全景图可见
        mPanoramaView.setVisibility(View.VISIBLE);
    }

    /**
     * The LatLng goes in as a Parcelable extra under "latLng", the same key that initView reads
     * back.
     */
    public static void startIntent(Context context, LatLng latLng) {
        Intent intent = new Intent(context, PanoramaActivity.class);
        intent.putExtra("latLng", latLng);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_panorama;
    }

    @Override
    public void initView() {
        setTitle("街景");
        //获取传入的经纬度
        if (getIntent() != null) {
            mLatlng = getIntent().getParcelableExtra("latLng");
        }
        //通过id找到mPanoramaView
        mPanoramaView = findViewById(R.id.panorama);
        //设置全景图像清晰度的级别
        mPanoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
        //设置一个监听事件
        mPanoramaView.setPanoramaViewListener(this);
        showPanoramaView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The manager is created and initialised before super.onCreate, and the init callback
        // ignores its result, so setup continues whether or not init succeeds.
        BMapManager bMapManager = new BMapManager(getApplicationContext());
        bMapManager.init(result -> {

        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        //当activity销毁时 mPanoramaView销毁
        if (mPanoramaView != null) {
            // The view is destroyed before super.onDestroy, and only if initView created it.
            mPanoramaView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDescriptionLoadEnd(String s) {

    }

    @Override
    public void onLoadPanoramaBegin() {
    }

    @Override
    public void onLoadPanoramaEnd(String json) {
        // Listener callbacks may arrive off the main thread, so visibility changes are posted with
        // runOnUiThread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mPanoramaView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onLoadPanoramaError(String error) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // INVISIBLE hides the panorama after a load error while keeping its space in the
                // layout.
                mPanoramaView.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void onMessage(String message, int type) {

    }

    @Override
    public void onCustomMarkerClick(String s) {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void onMoveStart() {

    }
}
