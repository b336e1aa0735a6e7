/*
 * An AppBarLayout drag callback that refuses every drag; SheetStateCallback installs it when the
 * sheet expands.
 */
package app.prayer.ui;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public final class DragBlockedCallback extends AppBarLayout.Behavior.DragCallback {
    @Override
    public final boolean canDrag(@NonNull AppBarLayout appBarLayout) { return false; }
}
