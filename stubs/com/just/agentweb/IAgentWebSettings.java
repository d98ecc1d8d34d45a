// Stand-in for AgentWeb's settings interface, which no registry here serves: applies settings to
// the WebView that AgentWeb makes.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Lacks AgentWeb's getWebSettings() method.
 */
public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);
}
