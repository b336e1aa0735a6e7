// Stand-in for WebViewHost, the tagged WebView holder of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls.
package app.webview;

public class WebViewHost {
    public final String tag;

    public WebViewHost(String tag) {
        this.tag = tag;
    }
}
