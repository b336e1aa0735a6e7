/*
 * Scales each page from 1.0 at the centre to 0.85 one position away. For example, position 0.5
 * gives 0.85 + 0.15 × 0.5 = 0.925.
 */
package app.welmenix.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {

    public ScalePageTransformer() {
    }

    @Override
    public final void transformPage(View view, float position) {
        float scaleFactor = 0.85f + (0.15f * (1.0f - Math.abs(position)));
        view.setScaleY(scaleFactor);
        view.setScaleX(scaleFactor);
    }
}
