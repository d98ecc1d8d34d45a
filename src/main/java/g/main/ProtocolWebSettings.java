/*
 * Shared settings object for the protocol page's AgentWeb; its one step turns JavaScript on for
 * whatever WebView it is given and returns itself for chaining.
 */
package g.main;

import android.webkit.WebView;

import com.just.agentweb.IAgentWebSettings;

/**
 * The web settings of the protocol page's web view.
 */
public class ProtocolWebSettings implements IAgentWebSettings {

    private static final ProtocolWebSettings INSTANCE = new ProtocolWebSettings();

    public static ProtocolWebSettings getInstance() {
        return INSTANCE;
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        return this;
    }
}
