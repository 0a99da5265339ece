/*
 * Shows the URL passed in the launch intent in an AgentWeb view under a title bar, and keeps
 * hiding parts of the loaded page by injecting JavaScript. The first onPageStarted hides elements
 * at once and starts a Handler loop that re-injects the same scripts every 50 ms for as long as
 * the activity lives. onDestroy clears that loop when the web view is torn down. Each hide method
 * first defines a page function through a javascript: URL and then calls it.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityWebBinding;
import com.ruirui.gaoqingjiejing.R;

/**
 * 展示web，并隐藏vr的一些logo
 */
public class VRWebActivity extends BaseActivity<ActivityWebBinding> implements View.OnClickListener {

    /**
     * Callers pass the page to load and the text for the title bar, and initView reads both back
     * under the same "url" and "title" keys.
     */
    public static void startMe(Context context, String url, String title) {
        Intent intent = new Intent(context, VRWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private WebView mWebView;
    private AgentWeb mAgentWeb;

    /**
     * initView hands this client to AgentWeb, so it fires on every page start, including the first
     * load and the reload done in onPause.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Once the loop runs, a hide message is always pending between passes, so only the
            // first page start injects here and later starts add no second message chain.
            if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                hideVRLogo();
                mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50L);
            }
        }

    };


    private static final int EVENT_HIDE_LOGO = 1;

    /**
     * Created during activity construction on the main thread, so the no-argument Handler posts to
     * the main looper, where the WebView calls must run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each pass re-runs all four hide scripts against whatever the page currently
            // contains.
            hideVRLogo();
            // 每50毫秒重复隐藏一次
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50L);
        }
    };

    /**
     * Order of injection is ad, bottom, logo, then top.
     */
    private void hideVRLogo() {
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
    }

    /**
     * hideAd is defined twice, first directly on the WebView and then through AgentWeb's loader.
     * The later global definition replaces the earlier one, so the call on the following line runs
     * the version that hides the first match of both class names.
     */
    private void hideAd() {
        mAgentWeb.getWebCreator().getWebView().
                loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
         mAgentWeb.getUrlLoader().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');if(adDiv != null) {adDiv[0].style.display='none';} else { alert('addiv is null')}document.getElementsByClassName('Button_btn_3I1HLL')[0].style.display = 'none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideAd();");
    }

    private void hideRight() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideRight() {var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');btnRight[0].style.display = 'none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideRight()");
    }

    private void hideLogo() {
        // Only index 0 of the matched elements is hidden, unlike hideTop, which loops over every
        // match.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    private void hideBottom() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    private void hideTop(){
        // The loop covers every element with this class name, and an empty match leaves the page
        // unchanged.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }

    @Override
    protected void initView() {
        // getStringExtra returns null for a missing extra, so url and title are null when the
        // intent was not built by startMe.
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        LinearLayout linearLayout = findViewById(R.id.web_layout);
        // The parent is a LinearLayout, so the params must be LinearLayout.LayoutParams.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout
                // ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    // AgentWeb calls this while building the view. toSetting applies its default
                    // settings first, and the lines after it override them. JavaScript is turned
                    // on, which the javascript: URLs used by the hide methods require. Caching is
                    // turned off, so each load fetches from the network.
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);   //自动加载图片
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE );

                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The WebView is stopped and destroyed first. Pending hide messages are then removed so the
     * loop stops posting scripts. Finally AgentWeb releases its own resources.
     */
    @Override
    protected void onDestroy() {
        mAgentWeb.getWebCreator().getWebView().stopLoading();
        mAgentWeb.getWebCreator().getWebView().destroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause reloads the page, which restarts it from scratch. WebView.onPause then
        // pauses the view's processing until onResume.
        mAgentWeb.getWebCreator().getWebView().reload();
        mAgentWeb.getWebCreator().getWebView().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the WebView resumes here; the Handler loop was never paused.
        mAgentWeb.getWebCreator().getWebView().onResume();
    }
}
