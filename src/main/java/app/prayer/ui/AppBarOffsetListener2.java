/*
 * Reacts to app bar scrolling in PrayerTimesFragment2 by turning each vertical offset into a
 * fraction from 0 to 1, stored in host.scrollOffset. That fraction drives four things: the dimming
 * of the prayer adapter, the visibility of the info container, the toolbar title mode and a fade
 * of the toolbar background. State kept between callbacks (the cached scroll range, the collapsed
 * flag and the last applied color) means the adapter refresh and the background change run only
 * when something actually changes. Any exception in a callback is swallowed, so a failed callback
 * leaves the views as they were.
 */
package app.prayer.ui;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.BelirtecTextView;

public final class AppBarOffsetListener2
        implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Read once from the first callback and reused after that; -1 means it has not been read yet.
     */
    public int totalScrollRange;

    public final PrayerTimesFragment2 host;

    /**
     * Starts true, which matches an offset of 0. It flips only when the fraction leaves 0 or
     * returns to it, so notifyDataSetChanged runs once per transition and not on every pixel.
     */
    public boolean collapsed;

    /**
     * Last color applied to the toolbar; 0 is fully transparent and means no background is set.
     */
    public int lastBackgroundColor;

    public AppBarOffsetListener2(
            PrayerTimesFragment2 context
    ) {
        host = context;
        totalScrollRange = -1;
        collapsed = true;

        int i = Color.parseColor("#183E37");
        CoordinatorLayout coordinator = (CoordinatorLayout)
                host.rootView.findViewById(
                        R.id.coordinator);
    }

    @Override
    public void onOffsetChanged(
            AppBarLayout appBarLayout,
            int i
    ) {
        try {
            if (totalScrollRange == -1) {
                totalScrollRange =
                        appBarLayout.getTotalScrollRange();
            }
            // The offset is 0 at rest and negative while scrolling. With a range of 300, an offset
            // of -150 gives -0.5, which is stored as 0.5.
            float ajusted = (float) i / totalScrollRange;
            host.scrollOffset = Math.abs(ajusted);
            if (collapsed && host.scrollOffset > 0) {
                collapsed = false;
                host.prayerAdapter.dimmed = false;
                host.prayerAdapter.notifyDataSetChanged();
            } else if (!collapsed && host.scrollOffset == 0) {
                collapsed = true;
                host.prayerAdapter.dimmed = true;
                host.prayerAdapter.notifyDataSetChanged();
            }

            // The info container appears only at a fraction of exactly 1 and hides only at exactly
            // 0; between those values its visibility is left as it is.
            if (host.scrollOffset == 1) {
                if (host.infoContainer.getVisibility()
                        == View.GONE) {
                    host.infoContainer.
                            setVisibility(View.VISIBLE);
                }
            }
            else if (host.scrollOffset == 0) {
                if (host.infoContainer
                        .getVisibility() == View.VISIBLE) {
                    host.infoContainer.
                            setVisibility(View.GONE);
                }
            }
            ((BelirtecTextView) host.rootView
                    .findViewById(R.id.toolbar_title)).
                    setScreen(host.scrollOffset == 0);
            // Below 5% of the range the background is cleared once, and later callbacks in that
            // zone change nothing.
            if (!(host.scrollOffset >= 0.05f)) {
                if (lastBackgroundColor != 0) {
                    host.toolbar.
                            setBackgroundColor(0);
                    lastBackgroundColor = 0;
                }
            } else {
                // fade the toolbar background in while the app bar collapses
                ArgbEvaluator evaluator = new ArgbEvaluator();
                // Maps the fraction range 0.05 to 0.25 onto 0 to 1. For example, 0.15 gives (0.15
                // - 0.05) * 5 = 0.5, and anything from 0.25 up is clamped to 1.
                float correctOffset = host.scrollOffset - 0.05f;
                correctOffset *= 5;
                if (correctOffset > 1) {
                    correctOffset = 1;
                }
                if (correctOffset < 0) {
                    correctOffset = 0;
                }

                // Blends from transparent 0 toward the almost-transparent action bar color by that
                // amount.
                int newColor = (int)
                        evaluator.evaluate(correctOffset,
                                0,
                                host.getResources().
                                        getColor(
                                                R.color.ActionBarColorAlmostTransparent)
                        );
                // Skips the setBackgroundColor call when the blended color is the same as last
                // time.
                if (newColor != lastBackgroundColor) {
                    host.toolbar.setBackgroundColor(
                            newColor);
                }
                lastBackgroundColor = newColor;
            }

        } catch (Exception e) {
        }
    }
}
