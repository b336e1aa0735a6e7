/*
 * Reads the metrics from the view's own resources, which follow its context's configuration.
 */
package viewutils;

import android.util.DisplayMetrics;
import android.view.View;

/** Display facts for a view. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(View view) {
        return view.getResources().getDisplayMetrics();
    }
}
