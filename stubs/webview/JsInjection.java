// Stand-in for webview.JsInjection, the object the Pangle web view pool adds as one JavaScript interface per WebView (missing); it offers scripts no methods.
package webview;

public class JsInjection {
}
