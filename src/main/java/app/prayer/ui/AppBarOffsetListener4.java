/*
 * Maps the app bar's vertical scroll offset onto the home screen header. The offset becomes a
 * collapse fraction that is stored on both the fragment and the header. Past 0.2 the clock row is
 * swapped for the countdown box, the widget container is dimmed, and the toolbar background fades
 * from transparent to the primary colour. The total scroll range is read on the first callback and
 * reused after that. lastColor holds the last toolbar colour applied, so an unchanged colour skips
 * setBackgroundColor.
 */
package app.prayer.ui;

import android.animation.ArgbEvaluator;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.draverio.ezanvakti.R;

import app.toolbar.PrayerTimeHeader;

public final class AppBarOffsetListener4 implements AppBarLayout.OnOffsetChangedListener {
    public final HomeFragment screen;
    public int totalScrollRange;
    public int lastColor;

    public AppBarOffsetListener4(HomeFragment screen) {
        this.screen = screen;
        // -1 marks the range as not yet read; the first onOffsetChanged fills it in.
        this.totalScrollRange = -1;
        this.lastColor = 0;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        PrayerTimeHeader header = this.screen.drawerHelper;

        try {
            if (this.totalScrollRange == -1) {
                this.totalScrollRange = appBarLayout.getTotalScrollRange();
            }

            // verticalOffset is zero or negative while the bar collapses, so abs turns it into a
            // fraction: an offset of -150 over a range of 300 gives 0.5.
            this.screen.scaleFactor = Math.abs((float) verticalOffset / (float) this.totalScrollRange);
            header.offset = this.screen.scaleFactor;

            if (this.screen.scaleFactor > 0.2) {
                if (header.countdownBox.getVisibility() == View.GONE) {
                    header.clockRow.setVisibility(View.GONE);
                    header.countdownBox.setVisibility(View.VISIBLE);
                }
            } else if (header.countdownBox.getVisibility() == View.VISIBLE) {
                header.countdownBox.setVisibility(View.GONE);
                header.clockRow.setVisibility(View.VISIBLE);
            }

            // At full collapse (scaleFactor 1) alpha is 0.5, so the widgets stay half visible; the
            // clamp to 0 only matters if scaleFactor goes above 2.
            float alpha = 1.0F - (0.5F * this.screen.scaleFactor);
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }

            this.screen.widgetContainer.setAlpha(alpha);
            if (this.screen.scaleFactor >= 0.05F) {
                // The colour ramp starts at 0.05 and saturates at 0.25: scaleFactor 0.15 gives
                // 0.10 * 5 = 0.5, halfway between transparent 0 and primary_500 in ARGB space.
                float formula = (this.screen.scaleFactor - 0.05F) * 5.0F;
                if (formula > 1.0F) {
                    formula = 1.0F;
                }
                if (formula < 0.0F) {
                    formula = 0.0F;
                }

                int targetColor = (Integer) (new ArgbEvaluator()).evaluate(formula, 0, this.screen.getResources().getColor(R.color.primary_500));
                if (targetColor != lastColor) {
                    header.toolbar.setBackgroundColor(targetColor);
                }

                lastColor = targetColor;
            } else {
                // Below 0.05 the toolbar is reset to transparent once; lastColor 0 then stops
                // later callbacks from repeating the call.
                if (lastColor != 0) {
                    header.toolbar.setBackgroundColor(0);
                    lastColor = 0;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
