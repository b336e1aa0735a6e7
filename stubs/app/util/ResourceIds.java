// Stand-in for ResourceIds, the view ids of the Pangle (ByteDance) ad SDK's feed-video tips overlay (renamed); ids are generated at run
// time and set by the OverlayView stand-in.
package app.util;

import android.view.View;

public final class ResourceIds {
    private ResourceIds() {}

    public static final int tipsTextId = View.generateViewId();
    public static final int closeButtonId = View.generateViewId();
}
