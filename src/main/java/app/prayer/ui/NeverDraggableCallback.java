/*
 * Rejects every drag attempt, so the app bar cannot be moved by dragging it.
 */
package app.prayer.ui;

import com.google.android.material.appbar.AppBarLayout;

public final class NeverDraggableCallback extends AppBarLayout.Behavior.DragCallback {
	
    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}
