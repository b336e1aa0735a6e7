/*
 * Applies one of four reader color themes chosen by tapping a color circle. The chosen background
 * and text colors are saved under kuranbgcolor and kurantxtcolor and applied to the header. They
 * are then pushed to the pager's page views around the current item. In text mode the page is
 * finally redrawn with refreshPage.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public final class ColorClickListener implements View.OnClickListener {
    public final KuranPageFragment screen;

    public ColorClickListener(KuranPageFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        QuranFragment fragment = screen;
        String hex;
        if (v.getId() == R.id.circleWhite) {
            // -1 is opaque white (0xFFFFFFFF) and MEASURED_STATE_MASK is 0xFF000000, opaque black,
            // so this theme is black text on white.
            fragment.backgroundColor = -1;
            fragment.textColor = ViewCompat.MEASURED_STATE_MASK;
        } else if (v.getId() == R.id.circleYellow) {
            {
                hex = "#DDD398";
            }
            fragment.backgroundColor = Color.parseColor(hex);
            fragment.textColor = ViewCompat.MEASURED_STATE_MASK;
        } else if (v.getId() == R.id.circleDarkGreen) {
            fragment.backgroundColor = Color.parseColor("#37551e");
            fragment.textColor = -1;
        } else if (v.getId() == R.id.circleLemon) {
            {
                hex = "#E6E5CC";
            }
            fragment.backgroundColor = Color.parseColor(hex);
            fragment.textColor = ViewCompat.MEASURED_STATE_MASK;
        }

        // A tap on any other view leaves both colors as they were, but they are still saved and
        // reapplied below.
        fragment.prefs.edit().putInt("kuranbgcolor", fragment.backgroundColor).apply();
        fragment.prefs.edit().putInt("kurantxtcolor", fragment.textColor).apply();
        fragment.headerLayout.setBackgroundColor(fragment.backgroundColor);
        fragment.headerInfo.setTextColor(fragment.textColor);

        // Page views carry the id 8000 + position: update the previous, current and next page.
        for (int i = 0; i < 3; i++) {
            try {
                ViewPager viewPager = fragment.pager;
                // With current item 10, the loop looks up ids 8009, 8010 and 8011.
                View childAt = viewPager.findViewById(viewPager.getCurrentItem() + 7999 + i);
                if (childAt != null) {
                    // Dark mode always paints the page black and ignores the chosen background
                    // color.
                    if (fragment.darkMode) {
                        childAt.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
                    } else {
                        childAt.setBackgroundColor(fragment.backgroundColor);
                    }
                    if (!fragment.isTextMode) {
                        ImageView image = (ImageView) childAt.findViewById(R.id.Picture3);
                        if (image != null) {
                            if (fragment.darkMode) {
                                ColorMatrixColorFilter matrixColorFilter = new ColorMatrixColorFilter(fragment.colorMatrix);
                                image.getDrawable().setColorFilter(matrixColorFilter);
                            } else if (fragment.textColor != -1) {
                                image.getDrawable().setColorFilter(null);
                            } else {
                                ColorMatrixColorFilter matrixColorFilter2 = new ColorMatrixColorFilter(fragment.colorMatrix);
                                image.getDrawable().setColorFilter(matrixColorFilter2);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // Any exception ends the loop, so pages after a failing one are left unchanged.
                break;
            }
        }
        // In text mode the image step above is skipped, so the new colors reach the page only
        // through this redraw.
        if (fragment.isTextMode) {
            fragment.refreshPage();
        }
    }
}
