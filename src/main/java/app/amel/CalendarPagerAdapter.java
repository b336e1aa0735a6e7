/*
 * Supplies four header pages to a ViewPager, one for each span: today, this week, this month and
 * all. Each page inflates a tab layout, sets its tabitem0 label to the fragment's oneThirdWidth
 * and a title, and pages 1 to 3 tag that label with a span key. Dates come from the current clock
 * each time a page is built and are formatted with the fragment's dateSymbols. Pages are added to
 * and removed from the pager directly and are matched by the view object itself, with no saved
 * state.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.internal.view.SupportMenu;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CalendarPagerAdapter extends PagerAdapter {
    public final AmelFragment fragment;

    public CalendarPagerAdapter(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    /**
     * Removes the view that instantiateItem added and returned for this position.
     */
    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public final void finishUpdate(View view) {
    }

    @Override
    public final int getCount() {
        // The count is fixed at four, matching the branches for positions 0 to 3 below.
        return 4;
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        // This placeholder is kept only if the position matches none of the branches.
        View page = new View(this.fragment.getHostActivity());
        LayoutInflater layoutInflater = (LayoutInflater) this.fragment.getHostActivity().getSystemService("layout_inflater");
        Date convertTodayDate;
        if (i == 0) {
            convertTodayDate = new Date();
            page = layoutInflater.inflate(R.layout.tabbar0, null);
            EzanTextView ezanTextView = (EzanTextView) page.findViewById(R.id.tabitem0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ezanTextView.getLayoutParams();
            layoutParams.width = this.fragment.oneThirdWidth;
            ezanTextView.setLayoutParams(layoutParams);
            // Page 0 shows today's day of the month in tr0date, and in tr1date the full month name
            // above the full weekday name, separated by a newline.
            ezanTextView.setText(R.string.bugun);
            ((EzanTextView) page.findViewById(R.id.tr0date)).setText(String.format("%d", convertTodayDate.getDate()));
            ((EzanTextView) page.findViewById(R.id.tr1date)).setText(new SimpleDateFormat("MMMM\nEEEE", this.fragment.dateSymbols).format(convertTodayDate));
        } else if (i == 1) {
            convertTodayDate = new Date();
            // getDay() gives 0 for Sunday through 6 for Saturday, so on a Wednesday day is 3 and
            // the next line steps back 3 × 86400000 ms to Sunday at the same clock time.
            int day = convertTodayDate.getDay();
            // start of the current week (Sunday)
            Date date = new Date(convertTodayDate.getTime() - ((long) (day * 86400000)));
            page = layoutInflater.inflate(R.layout.tabbar1, null);
            EzanTextView ezanTextView2 = (EzanTextView) page.findViewById(R.id.tabitem0);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ezanTextView2.getLayoutParams();
            layoutParams2.width = this.fragment.oneThirdWidth;
            ezanTextView2.setLayoutParams(layoutParams2);
            ezanTextView2.setText(R.string.bu_hafta);
            ezanTextView2.setTag("haftalikcetele");
            // Each week cell shows the abbreviated weekday name above the two-digit day of the
            // month.
            DateFormat simpleDateFormat = new SimpleDateFormat("EEE\ndd", this.fragment.dateSymbols);
            EzanTextView ezanTextView3 = (EzanTextView) page.findViewById(R.id.tr0date);
            ezanTextView3.setText(simpleDateFormat.format(date));
            // The seven cells tr0date to tr6date each get one day, moving forward 86400000 ms
            // between cells. The cell whose index equals today's day value is coloured with
            // SupportMenu.CATEGORY_MASK to mark today.
            if (day == 0) {
                ezanTextView3.setTextColor(SupportMenu.CATEGORY_MASK);
            }
            date.setTime(date.getTime() + 86400000);
            ezanTextView3 = (EzanTextView) page.findViewById(R.id.tr1date);
            ezanTextView3.setText(simpleDateFormat.format(date));
            if (day == 1) {
                ezanTextView3.setTextColor(SupportMenu.CATEGORY_MASK);
            }
            date.setTime(date.getTime() + 86400000);
            ezanTextView3 = (EzanTextView) page.findViewById(R.id.tr2date);
            ezanTextView3.setText(simpleDateFormat.format(date));
            if (day == 2) {
                ezanTextView3.setTextColor(SupportMenu.CATEGORY_MASK);
            }
            date.setTime(date.getTime() + 86400000);
            ezanTextView3 = (EzanTextView) page.findViewById(R.id.tr3date);
            ezanTextView3.setText("" + simpleDateFormat.format(date));
            ezanTextView3.setText(simpleDateFormat.format(date));
            if (day == 3) {
                ezanTextView3.setTextColor(SupportMenu.CATEGORY_MASK);
            }
            date.setTime(date.getTime() + 86400000);
            ezanTextView3 = (EzanTextView) page.findViewById(R.id.tr4date);
            ezanTextView3.setText(simpleDateFormat.format(date));
            if (day == 4) {
                ezanTextView3.setTextColor(SupportMenu.CATEGORY_MASK);
            }
            date.setTime(date.getTime() + 86400000);
            ezanTextView3 = (EzanTextView) page.findViewById(R.id.tr5date);
            ezanTextView3.setText(simpleDateFormat.format(date));
            if (day == 5) {
                ezanTextView3.setTextColor(SupportMenu.CATEGORY_MASK);
            }
            date.setTime(date.getTime() + 86400000);
            ezanTextView3 = (EzanTextView) page.findViewById(R.id.tr6date);
            ezanTextView3.setText(simpleDateFormat.format(date));
            if (day == 6) {
                ezanTextView3.setTextColor(SupportMenu.CATEGORY_MASK);
            }
        } else if (i == 2) {
            // Page 2 shows the full month name and year in tr0date.
            convertTodayDate = new Date();
            page = layoutInflater.inflate(R.layout.tabbar2, null);
            EzanTextView ezanTextView4 = (EzanTextView) page.findViewById(R.id.tabitem0);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ezanTextView4.getLayoutParams();
            layoutParams3.width = this.fragment.oneThirdWidth;
            ezanTextView4.setLayoutParams(layoutParams3);
            ezanTextView4.setText(R.string.bu_ay);
            ezanTextView4.setTag("aylikcetele");
            ((EzanTextView) page.findViewById(R.id.tr0date)).setText(new SimpleDateFormat("MMMM yyyy", this.fragment.dateSymbols).format(convertTodayDate));
        } else if (i == 3) {
            // Page 3 reuses the month layout but sets its date label INVISIBLE, which keeps its
            // space so the layout lines up with page 2.
            page = layoutInflater.inflate(R.layout.tabbar2, null);
            EzanTextView ezanTextView5 = (EzanTextView) page.findViewById(R.id.tabitem0);
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ezanTextView5.getLayoutParams();
            layoutParams4.width = this.fragment.oneThirdWidth;
            ezanTextView5.setLayoutParams(layoutParams4);
            ezanTextView5.setText(R.string.tumu);
            ezanTextView5.setTag("tumu");
            ((EzanTextView) page.findViewById(R.id.tr0date)).setVisibility(View.INVISIBLE);
        }
        ((ViewPager) view).addView(page);
        // The page was added to the pager just before this return because isViewFromObject
        // compares this returned object with the page view by reference.
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        // With saveState returning null and restoreState empty, pages are always rebuilt with
        // fresh dates.
        return null;
    }
}
