/*
 * Shows either the user agreement or the privacy policy in an AgentWeb view, chosen by the "type"
 * extra. initView sets the title and picks a URL, and initAgentWeb loads it and applies the web
 * settings. It also exposes AppInfoBridge to page scripts, so the page can read the app name,
 * company and support QQ.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityUserAgreementBinding;
import com.ralvelin.lj.util.PublicUtil;
import com.ruirui.gaoqingjiejing.R;

/**
 *  用户协议
 *
 */
public class UserAgreementActivity extends BaseActivity<ActivityUserAgreementBinding> {

    /**
     * Values for the "type" extra read in initView; any other value leaves the screen with no
     * title and no page.
     */
    public static final int USER_AGREEMENT = 1;
    public static final int PROTOCOL = 2;

    private int type = USER_AGREEMENT; // 1是用户协议  2是隐私政策
    private AgentWeb mAgentWeb;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_agreement;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private void initAgentWeb(String url) {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(viewBinding.webContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);


        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();

        // The bridge holds the app name plus the COMPANY_NAME and KEFU_QQ manifest metadata, the
        // same values the privacy URL carries as query parameters.
        AppInfoBridge appInfoBridge = new AppInfoBridge(this, PublicUtil.getAppName(this), PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ"));

        // Page scripts call the getters below through the name DuanZiObject.
        mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(appInfoBridge, "DuanZiObject");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDatabaseEnabled(true);
// 开启地理定位
        webSettings.setGeolocationEnabled(true);
// 开启javascript
        webSettings.setJavaScriptEnabled(true);
// 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
// 移除对应WebView的接口
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibility");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibilityTraversal");

    }

    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // With no intent or no extra, the user agreement is shown.
        if (getIntent() != null)
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        if (type == USER_AGREEMENT) {
            setTitle("用户协议");
            // The agreement is a bundled asset, so it loads without network access.
            initAgentWeb("file:///android_asset/user_agreement.html");
        } else if (type == PROTOCOL) {
            setTitle("隐私政策");
            // The policy page is remote and gets n, gs and qq query parameters built from the app
            // name and the metadata.
            String url = "http://privacy.policyhost.example/earthdq.html?n=" + PublicUtil.getAppName(context) + "&gs=" + PublicUtil.metadata(context, "COMPANY_NAME") + "&qq=" + PublicUtil.metadata(context, "KEFU_QQ");
            initAgentWeb(url);
        }
    }

    /**
     * Created as a field initializer, so it exists before initView hands it to AgentWeb through
     * initAgentWeb.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url == null) return false;
            // http and https links load inside the WebView. Any other scheme returns true, so the
            // WebView does not load it and nothing else handles it here.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            return true;
        }
    };

    /**
     * Holder exposed to JavaScript. Only the methods marked JavascriptInterface can be called from
     * the page, and each returns the value fixed at construction.
     */
    public static class AppInfoBridge {

        private String kefuQQ;
        private String appName;
        private String company;

        public AppInfoBridge(Context context, String appName, String company, String kefuQQ) {
            this.kefuQQ = kefuQQ;
            this.appName = appName;
            this.company = company;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQQ;
        }
    }
}
