/*
 * Variant that exposes one shared JsInjection object per WebView instead of itself. It uses the
 * pool's pendingMap keyed by the WebView's hash code. addBridge reuses the entry for that WebView
 * or creates and stores a new one, and removeBridge detaches the interface without removing the
 * map entry.
 */
package jsbridge.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import jsbridge.WebViewBridge;
import webview.JsInjection;
import webview.WebViewPool;

public final class CachedWebViewBridge extends WebViewBridge {

    @Override
    public final void removeBridge() {
        WebViewPool instance = WebViewPool.getInstance();
        WebView webView = this.webView;
        String str = this.interfaceName;
        instance.getClass();
        // A null WebView or an empty name makes removal do nothing.
        if (webView != null && !TextUtils.isEmpty(str)) {
            JsInjection jsInjection = (JsInjection) instance.pendingMap.get(webView.hashCode());
            if (jsInjection != null) {
                new WeakReference(null);
            }

            webView.removeJavascriptInterface(str);
        }
    }

    @Override
    public final void addBridge() {
        if (this.webView == null) {
            return;
        }
        WebViewPool instance = WebViewPool.getInstance();
        WebView webView = this.webView;
        String str = this.interfaceName;
        instance.getClass();
        // Entries are keyed by hashCode, so two WebViews with the same hash code would share one
        // injection object.
        if (webView != null && !TextUtils.isEmpty(str)) {
            HashMap hashMap = instance.pendingMap;
            JsInjection jsInjection = (JsInjection) hashMap.get(webView.hashCode());
            if (jsInjection != null) {
                new WeakReference(this);
            } else {
                jsInjection = new JsInjection();
                new WeakReference(this);
                hashMap.put(webView.hashCode(), jsInjection);
            }

            // The injection object from the map is exposed, not this bridge, so repeated addBridge
            // calls on one WebView expose the same object.
            webView.addJavascriptInterface(jsInjection, str);
        }
    }
}
