// Stand-in for AdWebViewHost, the ad WebView holder of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls. It loads nothing.
package app.webview;

import android.webkit.WebView;
import refs.WeakValue;

public class AdWebViewHost {
    public WebView webView;
    public WeakValue webViewRef = new WeakValue(null);

    public WebView getWebView() {
        Object view = webViewRef.get();
        return view instanceof WebView ? (WebView) view : webView;
    }
}
