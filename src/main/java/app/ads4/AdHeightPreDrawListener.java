/*
 * Detaches itself from a weakly held view tree observer on its first pre-draw pass, then sets the
 * container's height to its parent's current width. This makes the container as tall as its parent
 * is wide. Removal is attempted only while the observer is still alive; otherwise a warning is
 * logged and the resize still happens.
 */
package app.ads4;

import ads.core.Logger2;
import ads.core.SdkCore;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class AdHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final WeakReference<ViewTreeObserver> observerRef;
    public final ViewGroup container;

    public AdHeightPreDrawListener(
            WeakReference<ViewTreeObserver> watcher,
            ViewGroup container
    ) {
        observerRef = watcher;
        this.container = container;
    }

    @Override
    public final boolean onPreDraw() {
        Reference<?> watcher = observerRef;
        // The observer may have been collected. Calling removeOnPreDrawListener on an observer
        // that is no longer alive throws, so the isAlive check guards the call.
        ViewTreeObserver observer = (ViewTreeObserver) watcher.get();
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            SdkCore tool = SdkCore.instance;
            if (Logger2.isEnabled(tool)) {
                Logger2.warn(
                        "MaxNativeAdView",
                        "Failed to remove onPreDrawListener since the view tree observer is not alive.",
                        null
                );
            }
        }
        // Clearing the weak reference makes any later pass find null and only log, even if removal
        // failed.
        watcher.clear();

        // 获取广告视图容器当前的布局参数
        View frameLayout = container;
        // The cast requires the container's parent to be a LinearLayout. Layout has run by
        // pre-draw, so the parent width is known: a parent 1080 px wide gives a container 1080 px
        // high.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();

        // 以父布局的宽度作为广告容器的高度
        layoutParams.height = ((View) frameLayout.getParent()).getWidth();

        // 将修改后的布局参数应用到广告容器上
        frameLayout.setLayoutParams(layoutParams);
        // Returning true lets the current frame go on drawing.
        return true;
    }

}
