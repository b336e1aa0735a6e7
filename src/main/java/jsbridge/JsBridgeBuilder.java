/*
 * Gathers the settings JsBridge reads: the required WebView, an optional bridge, the JavaScript
 * interface name, and sets of allowed and blocked method names.
 */
package jsbridge;

import android.webkit.WebView;

import app.ads2.AdsRuntime;

import java.util.LinkedHashSet;

public final class JsBridgeBuilder {

    public final WebView webView;
    public BridgeBase bridge;
    /**
     * Default interface name, used unless the caller assigns another before building the bridge.
     */
    public String bridgeName = "IESJSBridge";
    public AdsRuntime errorHandler;
    public final LinkedHashSet allowedMethods = new LinkedHashSet();
    public final LinkedHashSet blockedMethods = new LinkedHashSet();

    public JsBridgeBuilder(WebView webView) {
        this.webView = webView;
    }

}
