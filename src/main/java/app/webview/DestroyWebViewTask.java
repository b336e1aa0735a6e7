/*
 * Destroys a host's web view when run. The view is captured at construction, so later changes to
 * the host's field do not change which view is destroyed.
 */
package app.webview;

import android.webkit.WebView;

public final class DestroyWebViewTask implements Runnable {

    public final WebView webView;

    public DestroyWebViewTask(AdWebViewHost webviewhost) {
        this.webView = webviewhost.webView;
    }

    @Override
    public final void run() {
        webView.destroy();
    }
}
