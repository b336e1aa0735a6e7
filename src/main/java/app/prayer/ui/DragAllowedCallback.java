/*
 * An AppBarLayout drag callback that always allows dragging; SheetStateCallback installs it when
 * the sheet collapses.
 */
package app.prayer.ui;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public final class DragAllowedCallback extends AppBarLayout.Behavior.DragCallback {
    @Override
    public final boolean canDrag(@NonNull AppBarLayout appBarLayout) { return true; }
}
