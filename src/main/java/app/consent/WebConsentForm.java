/*
 * ConsentForm backed by a zzbr web view. loadForm creates the view from the web view factory's
 * ActivityHolder provider, the main handler and a FormMessageHandler. It then stores the combined
 * success and failure listener in pendingListener, loads the FormContent HTML and posts a timeout.
 * The shown readers of pendingListener clear it with getAndSet(null), so at most one of them
 * reports. The dialog, isShowing, lifecycleCallbacks and dismissCallback are read and changed by
 * FormActivityCallbacks while the form is shown.
 */
package app.consent;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;

import com.google.android.gms.internal.consent_sdk.zzbr;
import com.google.android.ump.ConsentForm;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class WebConsentForm implements ConsentForm {
  public final Application application;

  public final ActivityHolder activityHolder;

  public final ConsentConfig storage;

  public final FormContent content;

  public final Provider2 webViewProvider;

  public final AtomicBoolean loadStarted = new AtomicBoolean();

  // Listener waiting for the load result; cleared once the result is reported.
  public final AtomicReference pendingListener = new AtomicReference();

  /**
   * Holds the FormDismissListener; FormActivityCallbacks takes it with getAndSet(null), so it is
   * told at most once.
   */
  public final AtomicReference dismissCallback = new AtomicReference();

  /**
   * Holds the currently registered FormActivityCallbacks so that it can be unregistered or swapped
   * when the activity changes.
   */
  public final AtomicReference lifecycleCallbacks = new AtomicReference();

  public boolean isShowing = false;

  public Dialog dialog;

  public zzbr webView;

  public WebConsentForm(
      Application application,
      ActivityHolder activityHolder,
      ConsentConfig storage,
      FormContent content,
      Provider2 webViewProvider) {
    this.application = application;
    this.activityHolder = activityHolder;
    this.storage = storage;
    this.content = content;
    this.webViewProvider = webViewProvider;
  }

  public void loadForm(
      listeners.FormLoadSuccessListener successListener,
      listeners.FormLoadFailureListener failureListener) {
    // The provider must be a WebViewFactory; its fields are read directly instead of calling its
    // get().
    WebViewFactory webViewFactory = (WebViewFactory) webViewProvider;
    ActivityHolder holder = (ActivityHolder) webViewFactory.configProvider.get();

    Handler bridgeHandler = ConsentThreads.mainHandler;
    util.AppContext.requireNonNull(bridgeHandler);

    FormMessageHandlerProvider jsListeners = (FormMessageHandlerProvider) webViewFactory.componentProvider;
    FormMessageHandler jsMessageHandlerGEN =
            jsListeners.get();

    // The view is built from the same three inputs that WebViewFactory.get() uses, and it is kept
    // in the field so that later code reaches the same instance.
    webView = new zzbr(holder, bridgeHandler, jsMessageHandlerGEN);
    zzbr webView2 = webView;
    webView2.setBackgroundColor(Color.TRANSPARENT);
    webView2.getSettings().setJavaScriptEnabled(true);
    // The client routes URLs that zzbr.zzf accepts to the message handler and reports page errors
    // through pendingListener.
    webView2.setWebViewClient(new ConsentWebViewClient(webView2));
    CompositeFormListener compositeListener =
        new CompositeFormListener(successListener, failureListener);
    // The listener is stored before loading starts, so an early page error or the timeout can
    // already find it.
    pendingListener.set(compositeListener);
    zzbr webView4 = webView;
    FormContent formContent = content;
    webView4.loadDataWithBaseURL(
        formContent.baseUrl, formContent.htmlData, "text/html", "UTF-8", null);

    // Ensure that we error out if the webView does not load in a given time.
    bridgeHandler.postDelayed(new LoadTimeoutTask(this), 10_000);
  }
}
