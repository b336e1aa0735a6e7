/*
 * Shifts each ViewPager2 page sideways toward the centre by density × 5 × position², for pages
 * within six positions of it.
 */
package app.welmenix.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DepthPageTransformer implements ViewPager2.PageTransformer {

    public final WelmenixMainFragment owner;

    public DepthPageTransformer(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void transformPage(View view, float position) {
        WelmenixMainFragment welmenixMainFragment = owner;
        if (Math.abs(position) <= 6.0f) {
            // Example: density 2 and position 1.5 give 2 × 5 × 1.5 × 1.5 = 22.5 px; pages beyond
            // ±6 are not touched and keep whatever translation they had.
            float min = (welmenixMainFragment.displayMetrics.density * 5.0f) * Math.abs(position);
            min *= Math.abs(position);
            if (position > 0.0f) {
                view.setTranslationX(-min);
            } else {
                view.setTranslationX(min);
            }
        }
    }
}
