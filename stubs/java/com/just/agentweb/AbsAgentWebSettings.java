package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Replacement for AgentWeb's settings hook: holds the WebView's settings; subclasses adjust them in bindAgentWebSupport. */
public abstract class AbsAgentWebSettings {
    private WebSettings webSettings;

    /**
     * Applies none of AgentWeb's default settings, such as enabling JavaScript.
     */
    public AbsAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        return this;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }

    protected void bindAgentWebSupport(AgentWeb agentWeb) {
    }
}
