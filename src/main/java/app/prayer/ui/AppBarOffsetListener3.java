/*
 * Turns app-bar scroll events into the prayer-times page's collapse effects. Each offset change
 * becomes a 0-to-1 collapse fraction stored in the fragment's shared scrollOffset, which the
 * bottom-sheet callback also reads before swapping views. From that fraction the listener switches
 * between the banner and the card list, fades the header, date and bottom views, and blends the
 * toolbar from transparent to the collapsed colour. Every step sits inside one catch-all, so a
 * failing view lookup stops the remaining updates for that event without an error.
 */
package app.prayer.ui;

import android.view.View;
import com.draverio.ezanvakti.R;
import android.animation.ArgbEvaluator;

import com.google.android.material.appbar.AppBarLayout;
import com.draverio.ezanvakti.util.ui.BelirtecTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AppBarOffsetListener3 implements AppBarLayout.OnOffsetChangedListener {
    public final PrayerTimesFragment3 pageHolder;
    /**
     * -1 means not measured yet; the range is read from the app bar on the first event and reused
     * for every later one.
     */
    public int totalScrollRange;
    /**
     * Set once resetViews has been requested, so an empty card container triggers at most one
     * reload per listener.
     */
    public boolean hasLoadedCards;
    /**
     * Colour last applied to the toolbar; 0 (transparent) is both the initial value and the value
     * for the expanded state.
     */
    public int lastArgbColor;
    
    public AppBarOffsetListener3(PrayerTimesFragment3 pageHolder) {
        this.totalScrollRange = -1;
        this.lastArgbColor = 0;
        this.hasLoadedCards = false;
        this.pageHolder = pageHolder;
    }
    
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
	        if (this.totalScrollRange == -1) {
	            this.totalScrollRange = appBarLayout.getTotalScrollRange();
	        }
	        // verticalOffset runs from 0 down to minus the range, so with a range of 400 an offset
	        // of -100 gives 0.25 and -400 gives 1.0.
	        this.pageHolder.scrollOffset = Math.abs(verticalOffset / (float)this.totalScrollRange);
	        // Banner and cards are swapped only while the sheet is collapsed.
	        if (this.pageHolder.sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
	            // Exactly 1.0 means fully collapsed; the GONE check (8) keeps repeated events at
	            // the same position from toggling visibility again.
	            if (this.pageHolder.scrollOffset == 1.0f) {
	            	if (this.pageHolder.bannerLayout.getVisibility() == 8) {
		                this.pageHolder.cardContainer.setVisibility(View.GONE);
		                this.pageHolder.bannerLayout.setVisibility(View.VISIBLE);
		            }
	            }
                else if (this.pageHolder.scrollOffset == 0.0f) {
		            // 0 is View.VISIBLE: at full expansion the cards replace the banner only if
		            // the banner is still showing.
		            if (this.pageHolder.bannerLayout.getVisibility() == 0) {
		                this.pageHolder.bannerLayout.setVisibility(View.GONE);
		                this.pageHolder.cardContainer.setVisibility(View.VISIBLE);
		            }
		            // Reload only when the container has no children and this listener has not
		            // already asked for one.
		            if (this.pageHolder.cardContainer.getChildCount() == 0 && !this.hasLoadedCards) {
		                this.hasLoadedCards = true;
		                PrayerTimesFragment3.resetViews(this.pageHolder);
		            }
		        }
	        }
            // The marker is told whether the page is fully expanded; its own catch keeps a failure
            // here from skipping the fades below.
            try {
                ((BelirtecTextView)pageHolder.rootView.findViewById(R.id.midMarker)).setScreen(this.pageHolder.scrollOffset == 0.0f);
            }
            catch (Exception ex) {}
	        if (this.pageHolder.scrollOffset > 0.6) {
	            // Fades from 0.6 onward: at 0.7 alpha is 1 - 0.1 * 3 = 0.7, and it reaches 0 at
	            // about 0.93, where the clamp holds it.
	            float alpha = 1.0f - (this.pageHolder.scrollOffset - 0.6f) * 3.0f;
	            if (alpha < 0.0f) {
	                alpha = 0.0f;
	            }
	            this.pageHolder.headerContainer.setAlpha(alpha);
	            this.pageHolder.dateText.setAlpha(alpha);
	        }
	        else {
	        	this.pageHolder.dateText.setAlpha(1.0f);
	            this.pageHolder.headerContainer.setAlpha(1.0f);
	        }
	        // The bottom layout fades much faster: at 0.1 alpha is 0.2, and from 0.125 on it stays
	        // at 0.
	        float bottomAlpha = 1.0f - this.pageHolder.scrollOffset * 8.0f;
	        if (bottomAlpha < 0.0f) {
	        	bottomAlpha = 0.0f;
	        }
	        this.pageHolder.bottomLayout.setAlpha(bottomAlpha);
	        if (this.pageHolder.scrollOffset >= 0.05f) {
	            // Maps the 0.05 to 0.25 span onto 0 to 1 for the colour blend; at 0.15 the
	            // fraction is 0.5.
	            float fraction = (this.pageHolder.scrollOffset - 0.05f) * 5.0f;
	            if (fraction > 1.0f) {
	                fraction = 1.0f;
	            }
	            if (fraction < 0.0f) {
	                fraction = 0.0f;
	            }
	            // ArgbEvaluator blends from fully transparent 0 to the collapsed toolbar colour by
	            // the fraction.
	            final int colorValue = (Integer) new ArgbEvaluator().evaluate(fraction, 0, pageHolder.getResources().getColor(R.color.toolbar_collapsed));
	            // Skips the setBackgroundColor call when the blend has not changed since the
	            // previous event.
	            if (colorValue != this.lastArgbColor) {
	                this.pageHolder.toolbar.setBackgroundColor(colorValue);
	            }
	            this.lastArgbColor = colorValue;
	        }
	        else if (this.lastArgbColor != 0) {
	            this.pageHolder.toolbar.setBackgroundColor(0);
	            this.lastArgbColor = 0;
	        }
	    }
        catch (Exception ex) {}
    }
}
