/*
 * Keeps process-wide idle and preloaded lists of reusable ZU views, plus one CancelClickListener
 * per view registered under the name SDK_INJECT_GLOBAL. AdWebContainer removes views from the
 * fronts of the lists, and releaseAllViews releases every entry and empties both. configureWebView
 * and releaseWebView are static helpers that reset a view's settings or rebase its context,
 * swallowing any error.
 */
package webview;

import ads.util.CityDetailFragment;

import app.holder.ActivityHolder;
import app.settings.ConfigManager;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebSettings;

import com.bytedance.sdk.component.QAg.ZU;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WebViewPool {
    public static final byte[] LOCK = new byte[0];
    public static volatile WebViewPool INSTANCE = null;
    public final ArrayList idleViews = new ArrayList();
    public final ArrayList preloadedViews = new ArrayList();
    /**
     * Keyed by the view's hashCode, so views with equal hash codes share one listener.
     */
    public final HashMap injectionMap = new HashMap();

    public final HashMap pendingMap = new HashMap();
    /**
     * Both limits start at 10 and are replaced from ConfigManager when the pool is built after
     * ActivityHolder has a context.
     */
    public static int preloadLimit = 10;
    public static int idleLimit = 10;

    public WebViewPool() {
        new AtomicBoolean(false);
        if (ActivityHolder.instance.context != null) {
            preloadLimit = ConfigManager.getInstance().getPreloadLimit();
            idleLimit = ConfigManager.getInstance().getIdleLimit();
        }
    }

    public static WebViewPool getInstance() {
        if (INSTANCE == null) {
            synchronized (WebViewPool.class) {
                // Double-checked locking on the class object; INSTANCE is volatile, so other
                // threads see the fully built pool.
                if (INSTANCE == null) INSTANCE = new WebViewPool();
            }
        }
        return INSTANCE;
    }

    /**
     * Clears clients and child views, then applies one fixed set of settings; a throwable at any
     * step silently skips the rest, leaving the view partly configured.
     */
    public static void configureWebView(ZU webView) {
        try {
            webView.removeAllViews();
            webView.lk();

            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setDownloadListener(null);

            webView.setJavaScriptEnabled(true);
            webView.setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setSupportZoom(false);
            webView.setUseWideViewPort(true);
            webView.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setDomStorageEnabled(true);
            webView.setBuiltInZoomControls(false);
            webView.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webView.setLoadWithOverviewMode(false);
            webView.setDefaultTextEncodingName("UTF-8");
            webView.setDefaultFontSize(16);
        } catch (Throwable ignored) {}
    }

    public static void releaseWebView(ZU webView) {
        // A null view is ignored and any later failure is swallowed.
        if (webView == null) return;
        try {
            Context context = webView.getContext();
            // Pointing the wrapper at the application context drops its reference to the earlier
            // base context.
            if (context instanceof MutableContextWrapper) {
                ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
            }
            webView.sLN();
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public final void releaseAllViews() {
        // Each view is released before its list is cleared, idle views first.
        for (Object obj : idleViews) {
            releaseWebView((ZU) obj);
        }
        this.idleViews.clear();
        for (Object obj : this.preloadedViews) {
            releaseWebView((ZU) obj);
        }
        this.preloadedViews.clear();
    }

    public final int getIdleCount() {
        return this.idleViews.size();
    }

    public final int getPreloadedCount() {
        return this.preloadedViews.size();
    }

    public final void bindGlobalInjection(ZU webView, CityDetailFragment widget) {
        if (webView == null || widget == null) return;
        // The first bind for a view creates and stores its listener, and later binds reuse it;
        // null arguments do nothing.
        CancelClickListener injector = (CancelClickListener) injectionMap.get(webView.hashCode());
        if (injector != null) {
            new WeakReference<>(widget);
        } else {
            injector = new CancelClickListener();
            new WeakReference<>(widget);
            injectionMap.put(webView.hashCode(), injector);
        }
        webView.Lxb(injector, "SDK_INJECT_GLOBAL");
    }

    public final void unbindGlobalInjection(ZU webView) {
        // Unlike bind, a null webView throws here, and the listener stays in injectionMap after
        // unbinding.
        CancelClickListener injector = (CancelClickListener) injectionMap.get(webView.hashCode());
        if (injector != null) {
            new WeakReference<>(null);
        }
        webView.b_("SDK_INJECT_GLOBAL");
    }
}
