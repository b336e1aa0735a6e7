/*
 * Reacts to the prayer-times bottom sheet opening and closing. On expand or collapse it swaps the
 * arrow image on the sheet's last child, shows the banner or the card list, and installs a drag
 * callback on the app bar. It shares the fragment's visibility state and scrollOffset with the
 * app-bar offset listener, so both follow the same rule for which view is shown. State changes
 * that arrive within 100 ms of the last handled one are ignored.
 */
package app.prayer.ui;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import time.TimeUtil;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final PrayerTimesFragment3 pageHolder;
    public final AppBarLayout.Behavior appBarBehavior;
    /**
     * Time of the last handled state change; setting it at construction also ignores changes in
     * the first 100 ms.
     */
    public long lastClickTime;
    
    public BottomSheetStateListener(PrayerTimesFragment3 pageHolder, AppBarLayout.Behavior behavior) {
        lastClickTime = TimeUtil.currentTimeMillis();
        this.pageHolder = pageHolder;
        this.appBarBehavior = behavior;
    }
    
    @Override
    public final void onStateChanged(View view, int state) {
    	LinearLayout bottomSheet = view.findViewById(R.id.right_layout);
        // The last child of right_layout is taken as the drag handle; with no children
        // getChildAt(-1) yields null, which the check below skips.
        View dragHandle = bottomSheet.getChildAt(bottomSheet.getChildCount() - 1);
        if (dragHandle != null && TimeUtil.currentTimeMillis() - lastClickTime > 100L) {
        	lastClickTime = TimeUtil.currentTimeMillis();
            switch (state) {
                case BottomSheetBehavior.STATE_EXPANDED: {
                	Glide.with(dragHandle).load(R.drawable.sheet_arrow_down).into((ImageView)dragHandle);
                    // When the sheet is expanded the banner is shown whatever the app-bar
                    // position; 8 is View.GONE.
                    if (pageHolder.bannerLayout.getVisibility() == 8) {
                    	pageHolder.bannerLayout.setVisibility(View.VISIBLE);
                    	pageHolder.cardContainer.setVisibility(View.GONE);
                    }
                    // While expanded, the app bar refuses every drag.
                    appBarBehavior.setDragCallback(new NeverDraggableCallback());
                    break;
                }
                case BottomSheetBehavior.STATE_COLLAPSED: {
                    Glide.with(dragHandle).load(R.drawable.sheet_arrow_up).into((ImageView)dragHandle);
                    // Cards come back only when the app bar is also fully expanded, the same
                    // condition the offset listener uses.
                    if (pageHolder.bannerLayout.getVisibility() == 0 && pageHolder.scrollOffset == 0.0f) {
                    	pageHolder.cardContainer.setVisibility(View.VISIBLE);
                    	pageHolder.bannerLayout.setVisibility(View.GONE);
                    }
                    appBarBehavior.setDragCallback(new NoDragAppBarBehavior());
                    break;
                }
            }
        }
    }
    
    @Override
    public final void onSlide(View view, float slideOffset) {
    }
}
