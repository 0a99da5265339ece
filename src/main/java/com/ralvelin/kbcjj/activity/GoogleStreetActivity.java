package com.ralvelin.kbcjj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.ralvelin.ad.config.AdConfig;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityStreetViewBinding;
import com.ruirui.gaoqingjiejing.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class GoogleStreetActivity extends BaseActivity<ActivityStreetViewBinding> implements View.OnClickListener {
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    private static final int EVENT_HIDE_LOGO = 1;
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 页面开始加载时启动定时器，每隔50ms执行一次隐藏Google标识的代码
            if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Returning null lets the WebView load the resource itself, while returning a
            // WebResourceResponse replaces that load with the given stream.
            String url = request.getUrl().toString();
            Log.i("shouldInterceptRequest", url);
            if (!url.startsWith("http://localhost") &&  (url.contains("en90.com") || AdConfig.isAdUrl(url))) {
                try {
                    URL realUrl = new URL(url);
                    HttpURLConnection urlConnection = (HttpURLConnection) realUrl.openConnection();
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setRequestMethod("GET");
                    // Only a 200 response is handed back; any other status, and any exception
                    // caught below, ends at return null, so the WebView then loads the URL on its
                    // own.
                    int ret = urlConnection.getResponseCode();
                    if (ret == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        // The type is guessed from the stream's leading bytes rather than read
                        // from the response headers, and the same open stream then becomes the
                        // response body that the WebView reads.
                        String contentType = URLConnection.guessContentTypeFromStream(in);
                        // These CORS headers let the page's scripts read the proxied response from
                        // any origin.
                        Map<String, String> headersAll = new HashMap<>();
                        headersAll.put("Access-Control-Allow-Origin", "*");
                        headersAll.put("Access-Control-Allow-Headers", "X-Requested-With");
                        headersAll.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                        headersAll.put("Access-Control-Allow-Credentials", "true");

                        return new WebResourceResponse(contentType, "UTF-8", HttpURLConnection.HTTP_OK, "ok", headersAll, in);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            } else {
                return super.shouldInterceptRequest(view, request);
            }
        }
    };

    /**
     * The no-argument constructor binds the Handler to the Looper of the thread that builds the
     * activity, which is the main thread, so the WebView calls in hideGoogleLogo run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each message hides the elements and then schedules the next message 50 ms later, so
            // the loop never ends by itself.
            hideGoogleLogo();

            // 循环执行，持续隐藏Google标识
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);

        }
    };

    /**
     * Each element is handled by two javascript: loads in order: the first defines a global
     * function in the page and the second calls it. Because the loop repeats every 50 ms, elements
     * that the page adds later are also hidden on the next tick.
     */
    private void hideGoogleLogo() {
        // 隐藏底部右侧Google标识
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleBottom() {" +
                "var btnRight = document.getElementsByClassName(\'gm-style-cc\');" +
                "for(var i = 0; i < btnRight.length; i++) {" +
                "btnRight[i].style.display=\'none\'" +
                "}" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");

        // 隐藏头部的地址输入框
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleTop() {" +
                "var btnRight = document.getElementsByClassName(\'gm-iv-address\');" +
                "btnRight[0].style.display=\'none\'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");

        // 隐藏searchAround按钮
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideQQSearch() {" +
                "var btnRight = document.getElementsByClassName(\'searchAround\');" +
                "btnRight[0].style.display=\'none\'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_street_view;
    }

    /**
     * With no title extra, initView leaves the layout's own title text in place, because it sets a
     * title only when the extra is non-empty.
     */
    public static void startMe(Context context, String url) {
        Intent i = new Intent(context, GoogleStreetActivity.class);
        i.putExtra("url", url);
        context.startActivity(i);
    }

    public static void startMe(Context context, String url, String title) {
        Intent i = new Intent(context, GoogleStreetActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        context.startActivity(i);
    }
    @Override
    protected void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.tv_title);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        viewBinding.titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        viewBinding.ivBack.setImageResource(R.drawable.return_white_icon);
        viewBinding.tvTitle.setTextColor(getResources()
                .getColor(com.just.agentweb.R.color.white));

        LinearLayout layout = findViewById(R.id.web_layout);

        // The custom client set here means that every page load in this AgentWeb starts the hiding
        // loop and sends its requests through shouldInterceptRequest.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // AbsAgentWebSettings这个类可以让我们对极少数设置进行自定义。
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        // JavaScript must be enabled for the javascript: URLs injected by
                        // hideGoogleLogo to run.
                        webSettings.setJavaScriptEnabled(true);

                        // 启用localStorage
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        // With the wide viewport off, the page is laid out at the WebView's own
                        // width, and overview mode zooms out any content that is wider than that.
                        webSettings.setUseWideViewPort(false);
                        webSettings.setLoadWithOverviewMode(true);
                        // 设置缓存模式
                        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending loop messages are removed before AgentWeb is destroyed; otherwise a queued tick
        // could call loadUrl on a destroyed WebView.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
        super.onDestroy();
    }
}
