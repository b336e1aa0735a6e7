/*
 * Bridge that exposes itself to JavaScript on its WebView under interfaceName; both fields must be
 * set before either method is called.
 */
package jsbridge;

import android.webkit.WebView;

public class WebViewBridge extends BridgeBase {

    public WebView webView;
    public String interfaceName;

    public void removeBridge() {
        this.webView.removeJavascriptInterface(this.interfaceName);
    }

    public void addBridge() {
        this.webView.addJavascriptInterface(this, this.interfaceName);
    }


}
