package g.main;

import android.webkit.WebViewClient;

/**
 * The protocol page's WebViewClient: links in a document open in the same web view.
 */
public class ProtocolWebViewClient extends WebViewClient {
}
