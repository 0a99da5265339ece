/*
 * Shows a street-view panorama in an embedded AgentWeb page, and initView picks one of two ways to
 * get there. Given a url extra, the page loads at once. Given only coordinates, loadStreetData
 * turns them into x/y values and asks HttpClient for a lookup; the reply arrives as a
 * BaiduLocationMessageEvent on the main thread, where processBaiduLocationData pulls out a
 * panorama ID and builds the page address. While a page is showing, mHandler repeats hideLogo
 * every 50 ms, and onDestroy stops that loop and destroys the web view.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityStreetViewBinding;
import com.ralvelin.kbcjj.event.StreetMessageEvent;
import com.ralvelin.kbcjj.name.MercatorConverter;
import com.ralvelin.kbcjj.name.HttpClient;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduStreetActivity extends BaseActivity<ActivityStreetViewBinding> implements View.OnClickListener {
    private static final int EVENT_HIDE_LOGO = 1;
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    /**
     * Each message runs hideLogo and queues the next one 50 ms later, so once started the loop
     * keeps going until onDestroy clears the queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideLogo();
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
        }
    };

    /**
     * Takes the ID of the first entry in the reply's content array, so {"content":[{"ID":"p1"}]}
     * gives p1. Malformed JSON, a missing or empty array, a first entry that is not an object, or
     * a missing ID all give an empty string, which the caller treats as failure.
     */
    private String getBaiduStreetId(String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONArray content = root.optJSONArray("content");
            if (content != null && content.length() > 0) {
                JSONObject position = content.optJSONObject(0);
                if (position != null) {
                    return position.optString("ID");
                }
            }
        } catch (JSONException e) {
        }
        return "";
    }

    // 隐藏街景页面中的logo
    private void hideLogo() {
        // Each of these loads defines a script function named hideLogo that targets a different
        // logo class. The last load calls the definition in place at that moment, which hides the
        // first matching element.
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('pano-logo inner');adDiv[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('pano-logo street');adDiv[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('pano-logo street up');adDiv[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('pano-logo');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    /**
     * Builds a new AgentWeb inside web_layout with JavaScript, DOM storage and images turned on,
     * caching off and a mobile Safari user agent, then opens url. The link handler below reuses
     * the same url.
     */
    private void loadStreetByUrl(String url) {
        System.out.println("-----" + url);
        LinearLayout linearLayout = findViewById(R.id.web_layout);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                        super.onPageStarted(view, pageUrl, favicon);
                        // Starts the hide loop only when no message is pending, so repeated page
                        // starts don't stack extra 50 ms loops.
                        if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                            hideLogo();
                            mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Links that start with baidumap are never handed to the web view. On the
                        // first such link, judged by the stored isFirstLoad flag, the original url
                        // is loaded again and the flag is cleared, so later such links are simply
                        // swallowed.
                        String requestUrl = request.getUrl().toString();
                        if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("baidumap")) {
                            boolean firstLoad = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                            if (firstLoad) {
                                mAgentWeb.getUrlLoader().loadUrl(url);
                                SharePreferenceUtils.put("isFirstLoad", false);
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        // 启用JavaScript
                        webSettings.setJavaScriptEnabled(true);
                        // 开启 Dom storage API 功能
                        webSettings.setDomStorageEnabled(true);
                        // 开启 加载图片
                        webSettings.setLoadsImagesAutomatically(true);
                        // 关闭 禁止加载网络图片
                        webSettings.setBlockNetworkImage(false);
                        // A wide viewport with overview mode lays the page out at its own width
                        // and zooms it to fit the screen.
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        //设置不使用缓存
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        //设置UA
                        //  用户代理(User Agent)，简称UA，它是一个特殊字符串头，让服务器能够识别客户使用的操作系统及版本、CPU 类型、浏览器及版本。
                        webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    private void loadStreetData(double latitude, double longitude) {
        Map<String, Double> map = MercatorConverter.convert(longitude, latitude);
        // intValue truncates the converted values, so 12958175.9 becomes 12958175 before it goes
        // into the query string.
        int x = map.get("x").intValue();
        int y = map.get("y").intValue();
        String path = "http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1";
        String url = String.format(path, x, y);
        // The result comes back as a BaiduLocationMessageEvent, which processBaiduLocationData
        // handles.
        HttpClient.getInstance().request(url, new StreetMessageEvent.BaiduLocationMessageEvent());
    }

    /**
     * The coordinate overloads leave url unset, so initView takes the lookup path.
     */
    public static void startMe(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, BaiduStreetActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        context.startActivity(intent);
    }

    public static void startMe(Context context, double latitude, double longitude, String title) {
        Intent intent = new Intent(context, BaiduStreetActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Passing a url makes initView load it directly and skip the coordinate lookup. hideTitleBar
     * chooses the title bar style.
     */
    public static void startMe(Context context, String url, String title, boolean hideTitleBar) {
        Intent intent = new Intent(context, BaiduStreetActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("hideTitleBar", hideTitleBar);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Coordinates that are absent default to 0, so a launch with neither url nor coordinates
        // looks up position 0, 0.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);
        String url = intent.getStringExtra("url");
        boolean hideTitleBar = intent.getBooleanExtra("hideTitleBar", false);
        String title = intent.getStringExtra("title");
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        // With hideTitleBar true the bar is white with a dark back icon and text. With false it is
        // transparent with a white icon and text.
        viewBinding.titleBar.setBackgroundColor(getResources().getColor(hideTitleBar ? com.just.agentweb.R.color.white : R.color.transparent));
        viewBinding.ivBack.setImageResource(hideTitleBar ? R.drawable.return_icon : R.drawable.return_white_icon);
        viewBinding.tvTitle.setTextColor(getResources().getColor(hideTitleBar ? R.color.text : com.just.agentweb.R.color.white));
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // A non-empty url wins over the coordinates.
        if (!TextUtils.isEmpty(url)) {
            loadStreetByUrl(url);
        } else {
            loadStreetData(latitude, longitude);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_street_view;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every queued message stops the 50 ms hide loop, which would otherwise keep
        // scripting the web view after it is destroyed. mAgentWeb stays null when no page was ever
        // loaded, for example after a failed lookup.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
    }

    /**
     * A failed request, an empty reply or a reply with no panorama ID all show the same error
     * toast and load nothing. Otherwise the ID is appended as the pid parameter of a fixed mobile
     * street-view address, which is then loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processBaiduLocationData(StreetMessageEvent.BaiduLocationMessageEvent event) {
        if (event.success) {
            String response = event.result;
            String pid = TextUtils.isEmpty(response) ? "" : getBaiduStreetId(response);
            if (TextUtils.isEmpty(pid)) {
                ToastUtil.show("加载街景出错");
                return;
            }
            loadStreetByUrl("https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=" + pid);
        } else {
            ToastUtil.show("加载街景出错");
        }
    }
}
