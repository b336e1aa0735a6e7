/*
 * Runnable that runs a JavaScript string in the zzbr web view. It uses evaluateJavascript when a
 * one-time probe shows that this works, and a javascript: URL otherwise.
 */
package app.consent;

import android.webkit.WebView;

import com.google.android.gms.internal.consent_sdk.zzbr;

public final class ScriptEvaluator implements Runnable {
  public final zzbr webView;
  public final String script;

  public ScriptEvaluator(zzbr webView, String script) {
    this.webView = webView;
    this.script = script;
  }

  @Override
  public void run() {
    WebView view = webView;
    boolean evaluateJavascriptEnabled;
    // Probe once whether evaluateJavascript works; otherwise fall back to javascript: URLs.
    synchronized (StoreIntentUtils.class) {
      if (StoreIntentUtils.evaluateJavascriptEnabled == null) {
        try {
          // An empty function is evaluated only to learn whether the call throws
          // IllegalStateException.
          view.evaluateJavascript("(function(){})()", null);
          StoreIntentUtils.evaluateJavascriptEnabled = Boolean.TRUE;
        } catch (IllegalStateException e) {
          StoreIntentUtils.evaluateJavascriptEnabled = Boolean.FALSE;
        }
      }
      evaluateJavascriptEnabled = StoreIntentUtils.evaluateJavascriptEnabled;
    }
    if (evaluateJavascriptEnabled) {
      view.evaluateJavascript(script, null);
    } else {
      view.loadUrl("javascript:".concat(script));
    }
  }
}
