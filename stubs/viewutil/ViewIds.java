// Stand-in for ViewIds, the view ids of the Pangle (ByteDance) ad SDK's native ad layouts (renamed); ids are generated at run time, only those the bundled layouts set.
package viewutil;

import android.view.View;

public final class ViewIds {
    private ViewIds() {}

    public static final int MEDIA = View.generateViewId();
    public static final int OVERLAY = View.generateViewId();
    public static final int IMAGE = View.generateViewId();
    public static final int APP_INFO = View.generateViewId();
    public static final int ICON = View.generateViewId();
    public static final int TITLE = View.generateViewId();
    public static final int SUBTITLE = View.generateViewId();
    public static final int DESCRIPTION = View.generateViewId();
    public static final int BUTTON = View.generateViewId();
}
