// Stand-in for AnimatedWidget, a view of the Pangle (ByteDance) ad SDK's dynamic render layer with an overlay that fades in (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AnimatedWidget extends FrameLayout {
    public AnimatedContentView contentView;
    public View overlayView;
    public boolean expanded;

    public AnimatedWidget(Context context) {
        super(context);
        contentView = new AnimatedContentView(context);
        overlayView = new View(context);
        addView(contentView);
        addView(overlayView);
    }

    public static boolean isExpanded(AnimatedWidget widget) {
        return widget.expanded;
    }

    public static void setExpanded(AnimatedWidget widget, boolean expanded) {
        widget.expanded = expanded;
    }

    public static AnimatedContentView getContentView(AnimatedWidget widget) {
        return widget.contentView;
    }

    public static View getOverlayView(AnimatedWidget widget) {
        return widget.overlayView;
    }
}
