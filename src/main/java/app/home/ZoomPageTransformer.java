/*
 * Scales and shifts each pager page by how far its center sits from the pager's center. It
 * recomputes that offset from layout positions instead of using the position that ViewPager passes
 * in.
 */
package app.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ZoomPageTransformer implements ViewPager.PageTransformer {
   /**
    * Taken from the first transformed page's parent and reused on every later call.
    */
   public ViewPager pager;
   public int maxTranslation;

   @Override
   public final void transformPage(View view, float position) {
      if(this.pager == null) {
         this.pager = (ViewPager)view.getParent();
      }

      // Example: pager width 1000, scrollX 0, page left 1000 and page width 1000 give
      // (1000+500-500)*0.28/1000 = 0.28, so the page scales to 0.72 and shifts by -0.28 of
      // maxTranslation. A centered page gives 0 and stays full size.
      position = (float)(view.getLeft() - this.pager.getScrollX() + view.getMeasuredWidth() / 2 - this.pager.getMeasuredWidth() / 2) * 0.28F / (float)this.pager.getMeasuredWidth();
      float scaleX = 1.0F - Math.abs(position);
      // An offset of 1 or more would give a zero or negative scale, so such pages keep their last
      // transform.
      if(scaleX > 0.0F) {
         view.setScaleX(scaleX);
         view.setScaleY(scaleX);
         view.setTranslationX((float)(-this.maxTranslation) * position);
      }

   }
}
