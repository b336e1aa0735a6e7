/*
 * Drag callback for an AppBarLayout behavior that permits dragging in every case.
 */
package app.prayer.ui;

import com.google.android.material.appbar.AppBarLayout;

public final class NoDragAppBarBehavior
        extends AppBarLayout.Behavior.DragCallback {

    @Override
    public boolean canDrag(AppBarLayout layout) {
        return true;
    }
}
