/*
 * Follows the bottom sheet's state to keep the app bar and the fragment's two layouts in step. On
 * collapse the handle arrow points down and dragging the app bar is allowed. If the app bar is
 * fully expanded (scrollProgress 0), the extra layout also gives way to the vakit layout. On
 * expansion the arrow points up, the extra layout replaces the vakit layout and dragging is
 * blocked. Changes that come 100 or fewer TimeUtil.now() units after the last handled one are
 * ignored, and other states change nothing.
 */
package app.prayer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.draverio.ezanvakti.R;

import time.TimeUtil;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final VakitFragment fragment;
    public final AppBarLayout.Behavior appBarBehavior;
    /**
     * Starts at construction time, so a state change that soon after creation is also dropped.
     */
    public long lastChangeTime;

    public SheetStateCallback(VakitFragment fragment, AppBarLayout.Behavior behavior) {
        this.lastChangeTime = TimeUtil.now();
        this.fragment = fragment;
        this.appBarBehavior = behavior;
    }

    @Override
    public final void onStateChanged(@NonNull View sheet, int newState) {
        // The handle is the last child of collapsing_toolbar and is cast to ImageView below.
        View handle = ((LinearLayout) sheet.findViewById(R.id.collapsing_toolbar)).getChildAt(((LinearLayout) sheet.findViewById(R.id.collapsing_toolbar)).getChildCount() - 1);
        // This check comes before the debounce, so a missing handle leaves lastChangeTime
        // unchanged.
        if (handle == null) return;
        if (TimeUtil.now() - lastChangeTime <= 100) return;
        lastChangeTime = TimeUtil.now();
        AppBarLayout.Behavior behavior = appBarBehavior;
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            ((ImageView) handle).setImageResource(R.drawable.tpk_arrow_down);
            if (fragment.extraLayout.getVisibility() == View.VISIBLE && fragment.scrollProgress == 0.0f) {
                fragment.vakitLayout.setVisibility(View.VISIBLE);
                fragment.extraLayout.setVisibility(View.GONE);
            }
            behavior.setDragCallback(new DragAllowedCallback());
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            ((ImageView) handle).setImageResource(R.drawable.tpk_arrow_up);
            if (fragment.extraLayout.getVisibility() == View.GONE) {
                fragment.extraLayout.setVisibility(View.VISIBLE);
                fragment.vakitLayout.setVisibility(View.GONE);
            }
            behavior.setDragCallback(new DragBlockedCallback());
        }
    }

    @Override
    public final void onSlide(@NonNull View sheet, float slideOffset) {}
}
