// Stand-in for AgentWeb, which no registry here serves: its builder places a plain WebView, with
// the given settings and WebViewClient, in the given parent, and go(url) loads url there. It shows
// no progress indicator and checks nothing for its security type.
package com.just.agentweb;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Fragment fragment) {
        // The fragment argument is ignored here; AgentWeb's builder keeps it.
        return new Builder();
    }

    public static class Builder {

        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder closeWebViewClientHelper() {
            // A no-op here; AgentWeb turns off its own WebViewClient helper.
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(parent.getContext());
            // Settings must be set or this throws NullPointerException; AgentWeb falls back to
            // default settings.
            settings.toSetting(webView);
            webView.setWebViewClient(webViewClient);
            parent.addView(webView, layoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {

        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
