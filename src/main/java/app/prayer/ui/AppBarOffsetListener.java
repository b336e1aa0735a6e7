/*
 * Turns the app bar's vertical scroll offset into a progress value from 0 (fully expanded) to 1
 * (fully collapsed) and stores it on the fragment, where SheetStateCallback also reads it. From
 * that value it fades the panel, background image and pager, and blends the toolbar from
 * transparent to colorPrimary. While the bottom sheet is collapsed, it also swaps between the
 * vakit and extra layouts at either end of the scroll. Any exception thrown during an update is
 * swallowed, so a missing view only skips the rest of that update.
 */
package app.prayer.ui;

import android.animation.ArgbEvaluator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.BelirtecTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final VakitFragment fragment;
    /**
     * Cached from the first offset event; -1 means it has not been read yet.
     */
    public int totalScrollRange;
    /**
     * Last toolbar color set, so setBackgroundColor runs only when the color changes; 0 is fully
     * transparent.
     */
    public int lastColor;
    /**
     * Once true, this listener asks reloadVakitList for a reload no more than once, for as long as
     * the flag stays true.
     */
    public boolean reloadPending;

    public AppBarOffsetListener(VakitFragment fragment) {
        this.totalScrollRange = -1;
        this.lastColor = 0;
        this.reloadPending = false;
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            if (totalScrollRange == -1) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
            }
            // Collapsing offsets are negative, so abs keeps progress positive; e.g. offset -150
            // with range 300 gives 0.5.
            fragment.scrollProgress = Math.abs((float) verticalOffset / totalScrollRange);
            if (fragment.sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                if (fragment.scrollProgress == 1.0f) {
                    // 8 is View.GONE, so the extra layout is shown only when it is not already
                    // visible.
                    if (fragment.extraLayout.getVisibility() == 8) {
                        fragment.vakitLayout.setVisibility(View.GONE);
                        fragment.extraLayout.setVisibility(View.VISIBLE);
                    }
                } else if (fragment.scrollProgress == 0.0f) {
                    if (fragment.extraLayout.getVisibility() == View.VISIBLE) {
                        fragment.extraLayout.setVisibility(View.GONE);
                        fragment.vakitLayout.setVisibility(View.VISIBLE);
                    }
                    // An empty vakit layout at the fully expanded position triggers a reload.
                    if (fragment.vakitLayout.getChildCount() == 0 && !reloadPending) {
                        reloadPending = true;
                        VakitFragment.reloadVakitList(fragment);
                    }
                }
            }
            // The current page is looked up by a view id equal to its pager index; its label gets
            // setScreen(true) only at progress 0.
            ViewPager pager = fragment.pager;
            ((BelirtecTextView)
                pager.findViewById(pager.getCurrentItem())
                    .findViewById(R.id.vakit_konum)
            ).setScreen(fragment.scrollProgress == 0.0f);

            // Past 0.6 the fade starts: at 0.75, alpha = 1 - 0.15*3 = 0.55, so the panel gets 1.1
            // and the background 0.275; from about 0.933 both reach 0.
            if (fragment.scrollProgress > 0.6) {
                float alpha = 1.0f - (fragment.scrollProgress - 0.6f) * 3.0f;
                if (alpha < 0.0f) alpha = 0.0f;
                fragment.panelLayout.setAlpha(alpha * 2.0f);
                fragment.backgroundImage.setAlpha(alpha / 2.0f);
            } else {
                fragment.backgroundImage.setAlpha(1.0f);
                fragment.panelLayout.setAlpha(1.0f);
            }

            // The pager only fades to half: progress 1 gives 0.5.
            float pagerAlpha = 1.0f - fragment.scrollProgress * 0.5f;
            if (pagerAlpha < 0.0f) pagerAlpha = 0.0f;
            fragment.pager.setAlpha(pagerAlpha);

            if (fragment.scrollProgress >= 0.05f) {
                // Maps 0.05..0.25 onto 0..1, e.g. progress 0.15 gives 0.5, halfway from 0 to
                // colorPrimary.
                float colorProgress = (fragment.scrollProgress - 0.05f) * 5.0f;
                if (colorProgress > 1.0f) colorProgress = 1.0f;
                if (colorProgress < 0.0f) colorProgress = 0.0f;
                int newColor = (int) new ArgbEvaluator().evaluate(colorProgress, 0, fragment.getResources().getColor(R.color.colorPrimary));
                if (newColor != lastColor) {
                    fragment.toolbar.setBackgroundColor(newColor);
                }
                lastColor = newColor;
                // Returning here skips the transparent reset below.
                return;
            }
            // Below 0.05 the toolbar is cleared to transparent, and only once, because lastColor
            // records it.
            if (lastColor != 0) {
                fragment.toolbar.setBackgroundColor(0);
                lastColor = 0;
            }
        } catch (Exception ignored) {}
    }
}
