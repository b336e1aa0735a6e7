/*
 * Both helpers skip a null view instead of throwing, so callers need no null check of their own.
 */
package app.util;

import android.view.View;

/** Null-safe visibility changes of the player overlays. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }
}
