/*
 * Hosts a map web page in an AgentWeb view and links it to native street-view screens, location
 * and paid-feature dialogs. Page requests that pass the proxy check are fetched natively and
 * returned with permissive CORS headers. The page calls the JsBridge registered as "nativeinject"
 * to report zoom levels and ask for street views, and native code answers by loading "javascript:"
 * URLs. Location runs as a chain: GPS check, then optional settings screen, then permission
 * request, then an AMap client. Each fix is stored in MyApplication.poiBean and pushed into the
 * page.
 */
package com.ralvelin.kbcjj.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ralvelin.ad.config.AdConfig;
import com.ralvelin.kbcjj.dialog.ConfirmDialog;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.kbcjj.activity.BaiduStreetActivity;
import com.ralvelin.kbcjj.activity.GoogleStreetActivity;
import com.ralvelin.kbcjj.activity.HomeTownActivity;
import com.ralvelin.kbcjj.activity.SearchActivity;
import com.ralvelin.kbcjj.activity.StreetViewListActivity;
import com.ralvelin.kbcjj.activity.VRListActivity;
import com.ralvelin.kbcjj.util.RouteHistoryStore;
import com.ralvelin.kbcjj.base.BaseFragment;
import com.ralvelin.kbcjj.base.MyApplication;
import com.ralvelin.kbcjj.databinding.FragmentHomeBinding;
import com.ralvelin.kbcjj.name.FeatureGuard;
import com.ralvelin.kbcjj.name.GpsUtils;
import com.ralvelin.kbcjj.name.MapUrls;
import com.ralvelin.kbcjj.name.PermissionUtils;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.AppExecutors;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.constants.FeatureEnum;
import com.ruirui.gaoqingjiejing.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The layout comes from initContentView and views are wired in initData. Clicks from the search
 * card, the street-view toggle and the four bottom buttons all route through onClick.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {

    /**
     * Created in initData and destroyed in onDestroyView; runJavascript and setMyLocation check it
     * for null before use.
     */
    private AgentWeb agentWeb;

    /**
     * Last map level the page reported through JsBridge.currentLevel. It stays 0 until the first
     * report, so the zoomLevel <= 11 fly-to branches run before then.
     */
    private int zoomLevel;

    private PanoramaRequest panoramaRequest;

    /**
     * Shared by the AgentWeb built in initData. It re-sends a stored location after each load and
     * proxies selected requests.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A coordinate of exactly 0 is treated as no fix yet. A location found before the page
            // finished loading reaches the page here.
            if(MyApplication.poiBean.getLatitude()!=0&&MyApplication.poiBean.getLongitude()!=0){
                setMyLocation(MyApplication.poiBean.getLatitude(),MyApplication.poiBean.getLongitude());
            }
        }

        // Runs on the WebView's network thread, so the blocking HttpURLConnection call here does
        // not stall the UI.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Log.i("shouldInterceptRequest", url);
            // Local requests go straight to the default handling before the proxy check.
            if (url.startsWith("http://localhost")) {
                return super.shouldInterceptRequest(view, request);
            }
            // Matching URLs are fetched with a plain GET, using a 5 second connect timeout. The
            // body is handed to the WebView as a WebResourceResponse.
            if (url.contains("en90.com") || AdConfig.shouldProxy(url)) {
                try {
                    //创建url对象
                    URL urls = new URL(url);
                    //打开资源定位符所定位的网络资源并返回一个URLConnection 对象
                    HttpURLConnection connection = (HttpURLConnection) urls.openConnection();
                    //设置连接超时时间（5秒）
                    connection.setConnectTimeout(5 * 1000);
                    //设置该连接请求数据的方式为get请求（注意大写）
                    connection.setRequestMethod("GET");
                    // The MIME type falls back in three steps: the "Content-Type" header, then the
                    // lower-case header name, then a guess from the first bytes of the stream.
                    InputStream in;
                    String mime = "";
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = connection.getInputStream();
                        mime = connection.getHeaderField("Content-Type");
                        if (StringUtils.isEmpty(mime))
                            mime = connection.getHeaderField("content-type");
                        if (StringUtils.isEmpty(mime)) {
                            mime = URLConnection.guessContentTypeFromStream(in);
                        }
                        // These headers let the page's scripts read the proxied response across
                        // origins.
                        Map<String, String> responseHeaders = new HashMap<>();
                        responseHeaders.put("Access-Control-Allow-Origin", "*");
                        responseHeaders.put("Access-Control-Allow-Headers", "X-Requested-With");
                        responseHeaders.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                        responseHeaders.put("Access-Control-Allow-Credentials", "true");
                        return new WebResourceResponse(mime, "UTF-8", HttpURLConnection.HTTP_OK, "ok", responseHeaders, in);
                    }
                    // Returning null, for a non-200 status or an exception, makes the WebView load
                    // the URL itself.
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    };

    /**
     * Initialisation runs in a fixed order: panorama client, AgentWeb loading the home URL, bridge
     * registration, touch filter, click listeners, and last the location request.
     */
    @Override
    protected void initData() {
        panoramaRequest = PanoramaRequest.getInstance(getContext());
        LinearLayout container = contentView.findViewById(R.id.web_layout);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient() {
                                        @Override
                                        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                                            System.out.println("---------onConsoleMessage:" + consoleMessage.message());
                                            return super.onConsoleMessage(consoleMessage);
                                        }
                                    }
                )
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // JavaScript and DOM storage are required by the map page and its bridge
                        // calls. LOAD_CACHE_ELSE_NETWORK serves cached copies even when they are
                        // stale.
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView())
                                .getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(MapUrls.getHomeUrl());
        // The page reaches JsBridge's @JavascriptInterface methods under the name "nativeinject".
        agentWeb.getJsInterfaceHolder().addJavaObject("nativeinject", new JsBridge());
        // Filters quick repeated taps so the map page does not see a double tap.
        agentWeb.getWebCreator().getWebView().setOnTouchListener(new View.OnTouchListener() {
            private long lastActionDownTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // lastActionDownTime is updated even when a press is consumed. With
                        // presses at 0, 250 and 500 ms, the second and third are both swallowed.
                        // The first press ever passes, because its interval is the full clock
                        // value.
                        long currentActionDownTime = System.currentTimeMillis();
                        long interval = currentActionDownTime - lastActionDownTime;
                        lastActionDownTime = currentActionDownTime;
                        if (interval < 300) {
                            //处理多次双击
                            System.out.println("------ontouch intercept");
                            return true;
                        }
                }
                // Returning false lets the WebView handle every other event and every ACTION_DOWN
                // that arrives after 300 ms.
                return false;
            }
        });
        viewBinding.searchCard.setOnClickListener(this);
        viewBinding.tvStreetView.setOnClickListener(this);
        viewBinding.bottomButton1.setOnClickListener(this);
        viewBinding.bottomButton2.setOnClickListener(this);
        viewBinding.bottomButton3.setOnClickListener(this);
        viewBinding.bottomButton4.setOnClickListener(this);
        // Location is requested as soon as the page is set up, with a callback that adds no extra
        // action.
        getLocation(new PermissionUtils.DefaultPermissionCallback());
    }

    /**
     * FeatureGuard.check decides whether showZoomLevelDialog runs. The level is passed on as the
     * VipDialog type: 0 from street-view requests and 1 from zoom restores.
     */
    private void showDialogWhenPaid(int level) {
        FeatureGuard.check(context, () -> showZoomLevelDialog(level));
    }

    /**
     * Bridge calls arrive off the UI thread. The panorama request shows a progress dialog, so it
     * is moved onto the UI thread.
     */
    private void openBaiduStreet(double latitude, double longitude) {
        getActivity().runOnUiThread(() -> {
            requestPanorama(latitude, longitude);
        });
    }

    /**
     * Runs 1500 ms after openGoogleStreetDelayed showed progress. It hides that progress, then
     * shows either the VIP dialog or the Google street-view screen.
     */
    private void openGoogleStreet(double latitude, double longitude) {
        hideProgress();
        if (CacheUtils.isPay()) {
            showDialogWhenPaid(0);
        } else {
            String url = MapUrls.getGoogleStreetUrl(latitude, longitude, null);
            GoogleStreetActivity.startMe(getContext(), url);
        }
    }

    /**
     * Loads directly instead of going through runJavascript, so the caller must already be on the
     * UI thread.
     */
    private void setMyLocation(double latitude, double longitude) {
        if (agentWeb == null) return;
        // Example: 39.9, 116.4 gives javascript:setMyLocation('{"latitude":39.9,"longitude":116.4,
        // "altitude": 1000}'). The altitude is always the fixed value 1000.
        String finalStr = "javascript:setMyLocation('{\"latitude\":" + latitude + ",\"longitude\":" + longitude + ", \"altitude\": 1000}')";
        agentWeb.getUrlLoader().loadUrl(finalStr);
    }

    /**
     * Called 1500 ms after requestPanorama. latitude and longitude are the unconverted GPS values,
     * and those are what BaiduStreetActivity receives.
     */
    private void onPanoramaInfo(BaiduPanoData baiduPanoData, double latitude, double longitude) {
        hideProgress();

        boolean hasStreetPano = baiduPanoData.hasStreetPano();
        if (hasStreetPano) {
            if (CacheUtils.isPay()) {
                showDialogWhenPaid(0);
            } else {
                BaiduStreetActivity.startMe(getActivity(), latitude, longitude);
            }
        } else {
            ToastUtil.show("该地点无街景");
            // With no panorama, the map flies to the point only when the page is zoomed out to
            // level 11 or less.
            if (zoomLevel <= 11) {
                String finalStr = "javascript:flyToPositionNotOpenPano('{\"latitude\":" + latitude + ",\"longitude\":" + longitude + ", \"altitude\": 1000}')";
                runJavascript(finalStr);
            }
        }
    }

    /**
     * Shows progress, converts the point from GPS to Baidu coordinates, and queries the panorama
     * service synchronously. The result is handed on after a fixed 1500 ms delay.
     */
    private void requestPanorama(double latitude, double longitude) {
        showProgress("提示", "街景加载中..", false);
        LatLng center = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter();
        LatLng baiduLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(center).convert();
        // 请求百度全景图, in the Baidu coordinates that the panorama service takes
        BaiduPanoData baiduPanoData = panoramaRequest.getPanoramaInfoByLatLon(baiduLatLng.longitude, baiduLatLng.latitude);
        System.out.println("---------hasStreetPano:" + baiduPanoData.hasStreetPano());
        // onPanoramaInfo hides the progress dialog that was shown at the start of this method.
        new Handler(Looper.getMainLooper()).postDelayed(() -> onPanoramaInfo(baiduPanoData, latitude, longitude), 1500);
    }

    private void showZoomLevelDialog(int type) {
        VipDialog dialog = new VipDialog(context, type);
        dialog.show();
    }


    /**
     * Its public methods are called from page JavaScript on a WebView background thread. Any work
     * that touches views is therefore posted to the UI thread.
     */
    private class JsBridge {

        /**
         * Rejects a second gotoStreetView while one is being parsed and dispatched. It is cleared
         * on every exit path, including the exception path.
         */
        private boolean busy;

        /**
         * Locating is started from the UI thread because getLocation may show a dialog.
         */
        @JavascriptInterface
        public void clickCurrent() {
            AppExecutors.runOnUi(this::locateCurrent);
        }

        @JavascriptInterface
        public final void gotoStreetView(String pointString) {
            System.out.println("-------gotoStreetView:" + pointString);
            // Empty or null input is ignored and leaves busy untouched.
            if (TextUtils.isEmpty(pointString)) return;
            if (busy) return;
            busy = true;
            try {
                JSONObject pointObject = new JSONObject(pointString);
                // optDouble returns NaN for a missing key. A missing "hasPano" reads as false, so
                // that point is handled as having no street view.
                double latitude = pointObject.optDouble("latitude");
                double longitude = pointObject.optDouble("longitude");
                boolean hasStreetView = pointObject.optBoolean("hasPano");
                String streetViewType = pointObject.optString("panoType");

                if (!hasStreetView) {
                    busy = false;
                    System.out.println("--------zoomAnima:" + latitude + ", " + longitude);
                    if (zoomLevel <= 11) {
                        String finalStr = "javascript:flyToPositionNotOpenPano('{\"latitude\":" + latitude + ",\"longitude\":" + longitude + ", \"altitude\": 1000}')";
                        runJavascript(finalStr);
                    }
                    return;
                }

                // Only "baidu" and "google" panorama types are handled. Any other value does
                // nothing.
                if ("baidu".equals(streetViewType)) {
                    System.out.println("------" + latitude + ", " + longitude);
                    openBaiduStreet(latitude, longitude);
                } else if ("google".equals(streetViewType)) {
                    getActivity().runOnUiThread(() -> openGoogleStreetDelayed(latitude, longitude));
                }
                // busy is cleared once the work is posted, not when the street view opens.
                busy = false;
            } catch (Exception e) {
                e.printStackTrace();
                busy = false;
            }
        }

        private void locateCurrent() {
            getLocation(new PermissionUtils.DefaultPermissionCallback());
        }

        /**
         * Shows progress on the UI thread. openGoogleStreet hides it after 1500 ms.
         */
        private void openGoogleStreetDelayed(double latitude, double longitude) {
            showProgress("提示", "街景加载中..", false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> openGoogleStreet(latitude, longitude), 1500);
        }

        /**
         * Each report is checked against the zoom threshold on the UI thread.
         */
        @JavascriptInterface
        public void currentLevel(int level) {
            System.out.println("------level:" + level);
            zoomLevel = level;
            scheduleRestoreZoom();
        }

    }


    private void scheduleRestoreZoom() {
        getActivity().runOnUiThread(HomeFragment.this::restoreZoom);
    }

    /**
     * The check is strictly greater than 14. Level 15 with CacheUtils.isPay() true asks the page
     * to zoomRestore and shows VIP dialog type 1. Level 14 does nothing.
     */
    private void restoreZoom() {
        float threshold = 14.0F;
        if (zoomLevel > threshold) {
            LogUtils.d("还原大小至" + threshold);
            if (CacheUtils.isPay()) {
                runJavascript("javascript:zoomRestore()");
                showDialogWhenPaid(1);
            }
        }
    }

    /**
     * Kept so onActivityResult can resume the chain with the caller's callback after the GPS
     * settings screen returns.
     */
    private PermissionUtils.PermissionCallback permissionCallback;

    /**
     * On API 23 and above with GPS off, the chain stops at a dialog. Confirm opens location
     * settings with request 2002, and cancel ends the flow with no callback. In every other case
     * permission is requested directly.
     */
    private void getLocation(PermissionUtils.PermissionCallback callback) {
        permissionCallback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !GpsUtils.isGpsEnabled(context)) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
            builder.setCancelText("取消");
            builder.setListener(new ConfirmDialog.ButtonListener() {

                @Override
                public void onConfirm() {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002);
                }

                @Override
                public void onCancel() {
                }
            });
            builder.show(false);
            return;
        }
        requestLocationPermission(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the settings screen returns, the permission step runs only if GPS is now on. If it
        // is still off, nothing further happens.
        if (requestCode == 2002) {
            if (GpsUtils.isGpsEnabled(context)) {
                requestLocationPermission(permissionCallback);
            }
        } else if (requestCode == 9001) {
            // For request 9001, locating starts only if the location permissions are now held.
            if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
                startLocation();
            }
        }
    }

    /**
     * On grant, locating starts before the caller's onGranted. That is how the search card opens
     * SearchActivity after locating is under way.
     */
    private void requestLocationPermission(PermissionUtils.PermissionCallback callback) {
        PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                startLocation();
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }

    /**
     * At most one client is kept. startLocation replaces it and onDestroyView releases it.
     */
    private AMapLocationClient locationClient;

    /**
     * A single listener instance, so every client created by startLocation reports to
     * onLocationChanged.
     */
    private final AMapLocationListener locationListener = HomeFragment.this::onLocationChanged;

    /**
     * Builds a high-accuracy, sensor-assisted client that reports every 30000 ms until it is
     * destroyed.
     */
    private void startLocation() {
        // A client from an earlier grant is released first, so only one keeps locating.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        try {
            locationClient = new AMapLocationClient(contentView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A constructor failure leaves the field null, and locating is skipped without notice.
        if (locationClient == null) {
            return;
        }
        // 初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // 设置high accuracy模式（高精度模式）
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        option.setInterval(30000);
        // 传感器模式定位
        option.setSensorEnable(true);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    /**
     * 定位回调
     */
    private void onLocationChanged(AMapLocation location) {
        // A null location is ignored. Error results are only logged, and the stored location is
        // left as it was.
        if (location != null) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                LogUtils.d("Compass定位成功");
                String address = location.getAddress();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                double altitude = location.getAltitude();
                // 取区域编码的前4位
                String adCode = location.getExtras().getString("adcode").substring(0, 4);
                // poiBean is shared app-wide. onPageFinished reads it back to restore the marker
                // after a reload.
                MyApplication.poiBean.setLatitude(latitude);
                MyApplication.poiBean.setLongitude(longitude);
                MyApplication.poiBean.setAddress(address);
                MyApplication.poiBean.setAltitude(altitude);
                MyApplication.poiBean.setCity(location.getCity());
                MyApplication.poiBean.setName("我的位置");
                // City and adcode prefix are saved for other screens. Example: adcode "110105" is
                // stored as "1101".
                RouteHistoryStore.saveCity(location.getCity());
                RouteHistoryStore.saveAdcode(adCode);
                setMyLocation(latitude, longitude);
            } else {
                //ErrCode是错误码，errInfo是错误信息
                LogUtils.d("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }

    /**
     * Safe to call from bridge threads: the load is posted to the UI thread. Nothing runs if
     * agentWeb has not been created.
     */
    private void runJavascript(String finalStr) {
        if (agentWeb == null) return;
        getActivity().runOnUiThread(() -> loadUrl(finalStr));
    }

    private void loadUrl(String finalStr) {
        agentWeb.getUrlLoader().loadUrl(finalStr);
    }

    /**
     * The Baidu map manager is initialised with the application context before super.onCreate,
     * ahead of the PanoramaRequest created in initData. Failures are only printed, and the init
     * listener ignores its result.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            BMapManager mapManager = new BMapManager(getContext().getApplicationContext());
            mapManager.init(i -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases the web view and stops the location client together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so changes to the pay or feature state show when returning to
        // this screen. INVISIBLE keeps the button's layout space.
        viewBinding.tvStreetView.setVisibility(CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchCard:
                // The search screen opens only after the full GPS and permission chain grants
                // location.
                getLocation(new PermissionUtils.DefaultPermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(getActivity(), SearchActivity.class));
                    }
                });
                break;
            case R.id.tvStreetView:
                // Asks the page to switch its street-view layer. The page applies the change
                // itself.
                runJavascript("javascript:setStreetLayer()");
                break;
            case R.id.bottomButton1:
                StreetViewListActivity.startMe(getActivity(), 1);
                break;
            case R.id.bottomButton2:
                VRListActivity.startMe(getActivity());
                break;
            case R.id.bottomButton3:
                Intent intent = new Intent(context, HomeTownActivity.class);
                startActivity(intent);
                break;
            case R.id.bottomButton4:
                StreetViewListActivity.startMe(getActivity(), 2);
                break;
        }
    }
}
