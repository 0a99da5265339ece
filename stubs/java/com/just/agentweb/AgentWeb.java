package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Small working replacement for AgentWeb over android.webkit.WebView: the builder creates a WebView in the given
 * parent, applies the WebViewClient, WebChromeClient and settings hook, and loads the URL. On a main-frame load
 * error the error layout, when one is set, replaces the page. The WebView, the URL loader and the JavaScript
 * interface holder are this one object.
 */
public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final ViewGroup parent;
    private final AbsAgentWebSettings settings;
    final int errorLayout;

    private AgentWeb(Builder builder) {
        parent = builder.parent;
        webView = new WebView(builder.activity);
        parent.addView(webView, builder.layoutParams);
        errorLayout = builder.errorLayout;
        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        if (builder.webChromeClient != null) {
            webView.setWebChromeClient(builder.webChromeClient);
        }
        settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
        };
        settings.toSetting(webView);
        settings.bindAgentWebSupport(this);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) {
            loadUrl(url);
        }
        return this;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public AgentWeb getUrlLoader() {
        return this;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    public AgentWeb addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    public AbsAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    void showErrorPage() {
        if (errorLayout != 0) {
            parent.removeView(webView);
            LayoutInflater.from(parent.getContext()).inflate(errorLayout, parent, true);
        }
    }

    public void destroy() {
        parent.removeView(webView);
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int errorLayout;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private AbsAgentWebSettings settings;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Shows no progress indicator, where AgentWeb draws one over the page.
         */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        /**
         * clickId is ignored, so no view on the error layout reloads the page as in AgentWeb.
         */
        public Builder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        /**
         * The type is ignored; AgentWeb checks JavaScript interfaces by it.
         */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
