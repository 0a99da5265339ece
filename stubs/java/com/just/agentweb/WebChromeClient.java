package com.just.agentweb;

/** Replacement for AgentWeb's WebChromeClient: the platform client. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
