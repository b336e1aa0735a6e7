/*
 * Bottom sheet callback that keeps the header and the sheet's arrow in step with the sheet state.
 * Collapsing brings the clock row back only when the app bar is fully expanded (header offset 0);
 * expanding shows the countdown box in its place. The arrow is the last child of card_container
 * and is swapped to point up or down with Glide. lastGlideTime limits the swap to one load per 100
 * ms.
 */
package app.prayer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.draverio.ezanvakti.R;

import time.TimeUtil;
import app.toolbar.PrayerTimeHeader;

public final class SheetStateCallback2 extends BottomSheetBehavior.BottomSheetCallback {
    public final HomeFragment screen;
    public long lastGlideTime = TimeUtil.now();

    public SheetStateCallback2(HomeFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int newState) {
        LinearLayout imagesContainer = view.findViewById(R.id.card_container);
        // An empty container asks for getChildAt(-1), which returns null and skips every update.
        final View lastChild = imagesContainer.getChildAt(((LinearLayout) view.findViewById(R.id.card_container)).getChildCount() - 1);
        if (lastChild != null) {
            PrayerTimeHeader header = this.screen.drawerHelper;
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // header.offset is the collapse fraction written by AppBarOffsetListener4; any
                // partial collapse keeps the countdown showing.
                if (header.countdownBox.getVisibility() == View.VISIBLE && header.offset == 0.0F) {
                    header.clockRow.setVisibility(View.VISIBLE);
                    header.countdownBox.setVisibility(View.GONE);
                }
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                if (header.countdownBox.getVisibility() == View.GONE) {
                    header.countdownBox.setVisibility(View.VISIBLE);
                    header.clockRow.setVisibility(View.GONE);
                }
            }

            // A load less than 100 ms after the previous one is skipped; the timestamp starts at
            // construction, so a state change in the first 100 ms does not swap the arrow.
            if (TimeUtil.now() - lastGlideTime > 100L) {
                lastGlideTime = TimeUtil.now();
                Glide.with(lastChild).load(newState == BottomSheetBehavior.STATE_COLLAPSED ? R.drawable.ic_keyboard_arrow_up_white_38dp : R.drawable.ic_keyboard_arrow_down_white_38dp).into((ImageView) lastChild);
            }
        }
    }
}
