/*
 * A WebViewHost created with a string tag that adds nothing of its own.
 */
package app.webview;

public final class TaggedWebView extends WebViewHost {

    public TaggedWebView(String tag) {
        super(tag);
    }
}
