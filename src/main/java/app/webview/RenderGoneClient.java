/*
 * Handles a web view whose renderer process has died. If the dead view is the host's current one,
 * the host's reference is cleared, and the view is then destroyed. Returning true tells WebView
 * the crash was handled, so the app process is not killed.
 */
package app.webview;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import refs.WeakValue;

public final class RenderGoneClient extends WebViewClient {

    public final AdWebViewHost host;

    public RenderGoneClient(AdWebViewHost host) {
        this.host = host;
    }

    @Override
    public final boolean onRenderProcessGone(WebView webview, RenderProcessGoneDetail renderprocessgonedetail) {
        renderprocessgonedetail.toString();
        Objects.toString(webview);
        // Drop the host's reference when its own web view lost the renderer
        if (host.getWebView() == webview) {
            host.webViewRef = new WeakValue(null);
        }
        webview.destroy();
        return true;
    }
}
