/*
 * Runnable that passes a stored script to AppUtils.loadUrlOrScript on a given WebView, so it can
 * be posted to a handler.
 */
package app.tracking;

import android.webkit.WebView;

import app.util3.AppUtils;

/**
 * 用于执行请求 js 信息的任务
 */
public final class JsInjectTask implements Runnable {

  public final WebView webView;
  public final String script;

  public JsInjectTask(WebView webView, String script) {
    this.webView = webView;
    this.script = script;
  }

  /**
   * Android requires WebView calls on its UI thread.
   */
  @Override public final void run() {
    AppUtils.loadUrlOrScript(webView, script);
  }
}
