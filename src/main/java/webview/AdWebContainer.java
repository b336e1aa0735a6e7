/*
 * Holds one render of a RenderRequest in a pooled ZU view and reports the outcome to a
 * RenderCallback. acquireWebView takes a view from one of two WebViewPool lists, chosen by
 * adModel.usePreloadedPool; applyLayout later either sizes that view and reports success, or
 * returns it to the pool and reports an error. Subclasses supply getViewType, applyMode and
 * onReleaseResources, and the shown methods cast this to c_2 to reach its webView field, so they
 * work only on c_2 instances.
 */
package webview;

import solnetor.RenderCallback;
import solnetor.RenderRequest;
import solnetor.RenderResult;
import solnetor.RenderViewProvider;
import solnetor.ViewListener;
import solnetor.ViewRenderListener;

import app.tracking.TrackingSession;
import app.tracking.TrackingTask;

import app.theme.ThemeListener;
import app.backup.ReflectionUtils;
import app.util3.AppUtils;
import seldavo.EsmaUtils;
import app.database.DatabaseProvider;
import app.database.ViewEventListener;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.QAg.ZU;
import com.bytedance.sdk.openadsdk.core.OY.c_2;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class AdWebContainer implements ViewListener, RenderViewProvider, ViewEventListener, ThemeListener {
    public int currentMode;
    public int pendingMode;
    public String tag;
    public Context context;
    public  String adType;
    public boolean loaded;
    public boolean destroyed;
    public ViewRenderListener renderer;
    public boolean recyclable;
    /**
     * Chooses the applyLayout path: true allows success, false sends the view back to WebViewPool
     * on failure.
     */
    public boolean useExpandedLayout;

    public RenderRequest adModel;
    public ZU webView;
    /**
     * Volatile, so a callback set on another thread is visible where applyLayout runs.
     */
    public volatile RenderCallback listener;

    public abstract void onReleaseResources();

    public abstract void applyMode(int mode);
    public AtomicBoolean released;
    public JSONObject extraInfo;


    public final void applyLayout(RenderResult renderResult, float width, float height) {
        // Dereferences renderResult first, so a null result throws NullPointerException before any
        // view is touched.
        renderResult.getClass();
        // Success needs useExpandedLayout and a container not yet destroyed; every other
        // combination falls through to the error report below.
        if (useExpandedLayout && !destroyed) {
            TrackingSession trackingSession = (TrackingSession) ((com.bytedance.sdk.openadsdk.core.OY.O_2) adModel.trackingHolder).B;
            trackingSession.getClass();
            // The tracking task runs on the IO handler, not on the calling thread.
            AppUtils.getIoHandler().post(new TrackingTask(trackingSession));
            // Type 9 fills the parent: -1 is MATCH_PARENT in both dimensions, overriding any
            // existing size.
            if (getViewType() == 9) {
                c_2 baner3 = (c_2) this;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) baner3.webView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                }
                layoutParams.width = -1;
                layoutParams.height = -1;
                baner3.webView.setLayoutParams(layoutParams);
            } else {
                // Width and height go through EsmaUtils.dpToPx and are truncated by the int cast,
                // so a result of 480.9 becomes 480.
                int intValue = (int) EsmaUtils.dpToPx(width, context);
                int intValue2 = (int) EsmaUtils.dpToPx(height, context);
                c_2 baner4 = (c_2) this;
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) baner4.webView.getLayoutParams();
                // Existing layout params are reused so their other fields survive; only width and
                // height change.
                if (layoutParams2 == null) {
                    layoutParams2 = new FrameLayout.LayoutParams(intValue, intValue2);
                }
                layoutParams2.width = intValue;
                layoutParams2.height = intValue2;
                baner4.webView.setLayoutParams(layoutParams2);
            }
            // applyMode runs after sizing and before onSuccess.
            applyMode(this.currentMode);
            if (this.listener != null) {
                this.listener.onSuccess(((c_2) this).webView, renderResult);
                return;
            }
            return;
        }
        // A destroyed container with useExpandedLayout keeps its view; otherwise the view goes
        // through WebViewPool.releaseWebView before the error is reported.
        if (!useExpandedLayout) {
            WebViewPool.getInstance().getClass();
            WebViewPool.releaseWebView(this.webView);
        }
        // The result's gravity is reported as the error code with its message; with no listener
        // the failure is dropped.
        int errorCode = renderResult.gravity;
        String message = renderResult.message;
        if (this.listener != null) {
            this.listener.onError(errorCode, message);
        }
    }

    public final ZU acquireWebView() {
        // Both branches run the same steps on different lists, preloadedViews when
        // usePreloadedPool is set and idleViews otherwise; an empty list yields null.
        if (this.adModel.usePreloadedPool) {
            WebViewPool instance = WebViewPool.getInstance();
            Context context = this.context;
            String type = this.adType;
            if (instance.preloadedViews.size() > 0) {
                // For embeded_ad and banner_ad while ReflectionUtils.isBound() holds, the last
                // view is never handed out: with one left, null is returned and the view stays.
                if (ReflectionUtils.isBound() && (TextUtils.equals(type, "embeded_ad") || TextUtils.equals(type, "banner_ad")) && instance.preloadedViews.size() <= 1) {
                    instance.getPreloadedCount();
                    return null;
                }
                // Views are taken from the front; a null entry is removed and null returned.
                ZU webView = (ZU) instance.preloadedViews.remove(0);
                if (webView == null) {
                    return null;
                }
                try {
                    Context viewContext = webView.getContext();
                    // Views whose context is not a MutableContextWrapper are returned without
                    // rebasing.
                    if (viewContext instanceof MutableContextWrapper) {
                        MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) viewContext;
                        mutableContextWrapper.setBaseContext(context.getApplicationContext());
                        webView.setRecycler(false);
                        instance.getPreloadedCount();
                    }
                    return webView;
                } catch (Throwable th) {
                }
                // A failure while rebasing ends here and null is returned, with the view already
                // removed from the list.
                instance.getPreloadedCount();
            }
        } else {
            WebViewPool instance2 = WebViewPool.getInstance();
            Context context2 = this.context;
            String type = this.adType;
            if (instance2.idleViews.size() > 0) {
                if (ReflectionUtils.isBound() && (TextUtils.equals(type, "embeded_ad") || TextUtils.equals(type, "banner_ad")) && instance2.idleViews.size() <= 1) {
                    instance2.getIdleCount();
                    return null;
                }
                ZU webView2 = (ZU) instance2.idleViews.remove(0);
                if (webView2 == null) {
                    return null;
                }
                try {
                    Context viewContext2 = webView2.getContext();
                    if (viewContext2 instanceof MutableContextWrapper) {
                        MutableContextWrapper mutableContextWrapper2 = (MutableContextWrapper) viewContext2;
                        mutableContextWrapper2.setBaseContext(context2.getApplicationContext());
                        webView2.setRecycler(false);
                        instance2.getIdleCount();
                    }
                    return webView2;
                } catch (Throwable th2) {
                }
                instance2.getIdleCount();
            }
        }
        return null;
    }

    @Override
    public final android.view.View getView() {
        // Reads the c_2 webView field, so this works only on c_2 instances.
        return ((c_2) this).webView;
    }

    @Override
    public abstract int getViewType();

    @Override
    public final void onViewEvent(android.view.View view, int eventId, DatabaseProvider operation) {
            // Events are dropped when no renderer is set.
            if (this.renderer != null) {
                this.renderer.onViewEvent(view, eventId, operation);
            }
    }
}
