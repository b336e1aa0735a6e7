/*
 * Connects a WebView to a bridge object. The constructor picks the bridge, gives it a new
 * BridgeRegistry built from the same builder, and exposes it to JavaScript under the builder's
 * name. addHandler then puts handlers into that registry until the bridge is marked released.
 */
package jsbridge;

import android.webkit.WebView;

import java.util.ArrayList;

public final class JsBridge {

    public final ArrayList slots;
    /**
     * Volatile, so a value written on any thread is seen by addHandler.
     */
    public volatile boolean released;
    public final WebView webView;
    public final BridgeBase bridge;

    /**
     * If the WebView is present and the builder has no bridge, a new WebViewBridge is used;
     * otherwise the builder's bridge is taken as is.
     */
    public JsBridge(JsBridgeBuilder jsBridgeBuilder) {
        this.slots = new ArrayList();
        this.released = false;

        BridgeBase bridge = null;
        if (jsBridgeBuilder.webView != null) {
            bridge = jsBridgeBuilder.bridge;
            if (bridge == null) {
                bridge = new WebViewBridge();
            }
        } else {
            bridge = jsBridgeBuilder.bridge;
        }

        // A null bridge fails here with NullPointerException.
        bridge.getClass();
        WebView webView = jsBridgeBuilder.webView;
        if (webView == null) {
            throw new IllegalStateException("WebView cannot be null!");
        }
        webView.getContext();

        bridge.registry = new BridgeRegistry(jsBridgeBuilder);
        // The cast requires a WebViewBridge or a subclass. WebView and name must be set before
        // addBridge, which reads both.
        WebViewBridge wb = (WebViewBridge) bridge;
        wb.webView = webView;
        wb.interfaceName = jsBridgeBuilder.bridgeName;
        wb.addBridge();
        this.bridge = bridge;
        this.webView = jsBridgeBuilder.webView;
        this.slots.add(null);
    }

    /**
     * Calls after release throw IllegalStateException. A handler under a name that already exists
     * replaces the earlier one.
     */
    public final void addHandler(String name, BridgeMethod handler) {
        if (this.released) {
            throw new IllegalStateException("JsBridge2 is already released!!!");
        }
        BridgeRegistry registry = this.bridge.registry;
        registry.getClass();
        registry.handlers.put(name, handler);
    }

}
