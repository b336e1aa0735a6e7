package app.prayer.ui;

import android.view.MotionEvent;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ScrollTouchListener2 implements View.OnTouchListener {

   public final PrayerTimesFragment3 fragment;

   public ScrollTouchListener2(PrayerTimesFragment3 fragment) {
      this.fragment = fragment;
   }

   /**
    * The 2 px offset tolerance keeps the sheet draggable while the grid is at or near its top.
    */
   public final boolean onTouch(View view, MotionEvent event) {
      // Dragging the sheet is disabled while the grid is scrolled inside the expanded sheet
      if(this.fragment.firstGrid.computeVerticalScrollOffset() > 2 && this.fragment.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
         if(this.fragment.sheetBehavior.isDraggable()) {
            this.fragment.sheetBehavior.setDraggable(false);
         }
      } else {
         this.fragment.sheetBehavior.setDraggable(true);
      }

      boolean consumed;
      // While collapsed the touch is consumed, so the view's own touch handling never receives it.
      if(this.fragment.sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
         consumed = true;
      } else {
         consumed = false;
      }

      return consumed;
   }
}
