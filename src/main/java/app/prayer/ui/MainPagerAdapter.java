/*
 * Supplies the four pages of VakitFragment's pager: a header with a pie chart and sun and moon
 * images, a digit clock, a day body page and a further date page. Each page is inflated fresh in
 * instantiateItem, given its position as view id and added to the container, and destroyItem
 * removes it again. The constructor reads locale month names and the Hijri holiday code once, and
 * pages 0, 1 and 3 repeat the same Gregorian and Hijri date rendering. Host fields such as
 * hijriCalendar, prayerData, zone and displayMetrics are read while pages are built, so they must
 * already be set.
 */
package app.prayer.ui;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

import adnansm.timelytextview.TimelyView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.PieChart;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class MainPagerAdapter extends PagerAdapter {
    /**
     * Created lazily on the first instantiateItem call from the activity's inflater service, then
     * reused for every later page.
     */
    public LayoutInflater inflater;
    /**
     * Holiday code from the constructor. Only a value of 0 or more adds a line taken from
     * R.array.hilalDays at that index. It is also passed to populateDayPage for the body page.
     */
    public int dayOffset;
    /**
     * Month names for the Gregorian date line. For language code ku the months are replaced with
     * R.array.kurdishMonths.
     */
    public DateFormatSymbols symbols;
    public final VakitFragment host;

    public MainPagerAdapter(VakitFragment host) {
        this.host = host;
        // If anything here throws, the exception is only printed, and any field not yet set keeps
        // its default: symbols null, dayOffset 0.
        try {
            symbols = new DateFormatSymbols(host.getResources().getConfiguration().locale);
            if (host.getResources().getConfiguration().locale.getLanguage().equals("ku")) {
                symbols.setMonths(host.getResources().getStringArray(R.array.kurdishMonths));
            }
            dayOffset = host.hijriCalendar.holidayCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are the View objects returned by instantiateItem, so the key object can be removed
        // from the container directly.
        container.removeView((View) object);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
    }


    @Override
    public final int getCount() {
        // Fixed page count; positions 0 to 3 map to the four branches of instantiateItem.
        return 4;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Each of the four branches replaces this with an inflated layout; it would stay an empty
        // View only for a position outside 0 to 3.
        View v = new View(host.requireActivity());
        if (inflater == null) {
            inflater = (LayoutInflater) host.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        SimpleDateFormat dateFormat;
        String hijriDate;
        if (position == 0) {
            // Header page: the chart, the sun and moon images and the date lines are all sized and
            // filled here.
            v = inflater.inflate(R.layout.aa_prayertimes_header, (ViewGroup) null);
            PieChart chart = (PieChart) v.findViewById(R.id.pieChart);
            // In the dark theme the chart's first color is a fixed translucent value, otherwise
            // holo_blue; skyBlue is the second color either way.
            chart.setv3Color(host.isDarkTheme ? Color.parseColor("#40ffffff") : host.getResources().getColor(R.color.holo_blue), host.getResources().getColor(R.color.skyBlue));
            ((TextView) v.findViewById(R.id.txtTimeInfo)).setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.textayet)).setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.ayetadi)).setTextColor(Color.WHITE);
            ((ImageView) v.findViewById(R.id.imgSun)).setColorFilter(new LightingColorFilter(0x000000, host.getResources().getColor(R.color.skyBlue)));
            ((ImageView) v.findViewById(R.id.imgMoon)).setColorFilter(new LightingColorFilter(0x000000, host.getResources().getColor(R.color.skyBlue)));

            // The chart's parent must be a RelativeLayout inside a LinearLayout for these casts to
            // hold; any other parent type throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((RelativeLayout) chart.getParent()).getLayoutParams();

            // Size buckets by smallestScreenWidthDp: exactly 320 gives 320x160 dp, below 560 gives
            // 340x170 dp, otherwise 520x260 dp, so width is always twice the height. A 300 dp
            // device lands in the middle bucket, because only exactly 320 matches the first.
            if (host.getResources().getConfiguration().smallestScreenWidthDp == 320) {
                // applyDimension converts dp to pixels with host.displayMetrics. For example, 160
                // dp at density 2.0 is 320 px, and the int cast drops any fraction.
                params.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 160.0f, host.displayMetrics);
                params.width = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 320.0f, host.displayMetrics);
            } else if (host.getResources().getConfiguration().smallestScreenWidthDp < 560) {
                params.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 170.0f, host.displayMetrics);
                params.width = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 340.0f, host.displayMetrics);
            } else {
                params.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 260.0f, host.displayMetrics);
                params.width = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 520.0f, host.displayMetrics);
            }


            ((RelativeLayout) chart.getParent()).setLayoutParams(params);
            // The chart gets the same size as its parent in each bucket, so it fills it.
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) chart.getLayoutParams();
            if (host.getResources().getConfiguration().smallestScreenWidthDp == 320) {
                params2.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 160.0f, host.displayMetrics);
                params2.width = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 320.0f, host.displayMetrics);
            } else if (host.getResources().getConfiguration().smallestScreenWidthDp < 560) {
                params2.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 170.0f, host.displayMetrics);
                params2.width = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 340.0f, host.displayMetrics);
            } else {
                params2.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 260.0f, host.displayMetrics);
                params2.width = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 520.0f, host.displayMetrics);
            }

            chart.setLayoutParams(params2);

            // The chart is given today's times and the next prayer index only after it is sized,
            // then its parent is invalidated so it redraws.
            chart.setGun(host.prayerData.today, host.zone.nextPrayerIndex, host.isSpecialLocale, host.prayerData.kerahatMinutes, host.is24Hour);
            ((RelativeLayout) chart.getParent()).invalidate();

            ImageView imgMoon = (ImageView) v.findViewById(R.id.imgMoon);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) imgMoon.getLayoutParams();
            // Only the moon's height is set: 100, 120 or 180 dp in the same buckets, and its width
            // stays as the layout defines it.
            if (host.getResources().getConfiguration().smallestScreenWidthDp == 320) {
                params3.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 100.0f, host.displayMetrics);
            } else if (host.getResources().getConfiguration().smallestScreenWidthDp < 560) {
                params3.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 120.0f, host.displayMetrics);
            } else {
                params3.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 180.0f, host.displayMetrics);
            }
            imgMoon.setLayoutParams(params3);

            ImageView imgSun = (ImageView) v.findViewById(R.id.imgSun);
            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) imgSun.getLayoutParams();

            // The sun keeps a 2:1 width-to-height ratio in each bucket: 156x78, 160x80 or 210x105
            // dp.
            if (host.getResources().getConfiguration().smallestScreenWidthDp == 320) {
                params4.width = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 156.0f, host.displayMetrics);
                params4.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 78.0f, host.displayMetrics);
            } else if (host.getResources().getConfiguration().smallestScreenWidthDp < 560) {
                params4.width = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 160.0f, host.displayMetrics);
                params4.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 80.0f, host.displayMetrics);
            } else {
                params4.width = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 210.0f, host.displayMetrics);
                params4.height = (int) TypedValue.applyDimension(COMPLEX_UNIT_DIP, 105.0f, host.displayMetrics);
            }

            imgSun.setLayoutParams(params4);

            // A pattern year of three y's prints the full year, because SimpleDateFormat pads only
            // to the count. The hijriDate variable first holds this Gregorian text and is reused
            // for the Hijri text.
            dateFormat = new SimpleDateFormat("dd MMMM yyy", symbols);
            hijriDate = dateFormat.format(new Date());
            ((TextView) v.findViewById(R.id.txtGregorianDate)).setText(hijriDate);
            TextView txtHijriDate = (TextView) v.findViewById(R.id.txtHijriDate);
            // The Hijri line is day, month name and year. The month is treated as 1-based, so
            // month 1 reads hijriMonths[0], and %d formats with the default locale's digits.
            hijriDate = String.format("%d", Integer.valueOf(host.hijriCalendar.getDay())) + " " + host.getResources().getStringArray(R.array.hijriMonths)[host.hijriCalendar.getMonth() - 1] + " " + String.format("%d", Integer.valueOf(host.hijriCalendar.getYear()));
            txtHijriDate.setText(hijriDate);
            // On this page the holiday entry goes on a new line; pages 1 and 3 append it after a
            // space instead.
            if (dayOffset > -1) {
                txtHijriDate.setText(txtHijriDate.getText().toString() + "\n" + host.getResources().getStringArray(R.array.hilalDays)[dayOffset]);
            }
            ((TextView) v.findViewById(R.id.txtOzel)).setVisibility(View.GONE);
        } else if (position == 1) {
            v = inflater.inflate(R.layout.aa_prayertime_clock, (ViewGroup) null);
            // The six digit views are stored on the host so code outside this adapter can update
            // them. Each time this page is instantiated again, these references are replaced with
            // the new views.
            host.hourOnesView = (TimelyView) v.findViewById(R.id.hour_ones);
            host.hourTensView = (TimelyView) v.findViewById(R.id.hour_tens);
            host.minOnesView = (TimelyView) v.findViewById(R.id.minute_ones);
            host.minTensView = (TimelyView) v.findViewById(R.id.minute_tens);
            host.secOnesView = (TimelyView) v.findViewById(R.id.second_ones);
            host.secTensView = (TimelyView) v.findViewById(R.id.second_tens);

            TextView locationView = (TextView) v.findViewById(R.id.ayetadi);
            // Taps on this text are handled by the host's shared listener.
            locationView.setOnClickListener(host.listener);

            dateFormat = new SimpleDateFormat("dd MMMM yyy", symbols);
            hijriDate = dateFormat.format(new Date());
            ((TextView) v.findViewById(R.id.txtGregorianDate)).setText(hijriDate);
            TextView txtHijriDate = (TextView) v.findViewById(R.id.txtHijriDate);
            hijriDate = String.format("%d", Integer.valueOf(host.hijriCalendar.getDay())) + " " + host.getResources().getStringArray(R.array.hijriMonths)[host.hijriCalendar.getMonth() - 1] + " " + String.format("%d", Integer.valueOf(host.hijriCalendar.getYear()));
            txtHijriDate.setText(hijriDate);
            if (dayOffset > -1) {
                txtHijriDate.setText(txtHijriDate.getText().toString() + " " + host.getResources().getStringArray(R.array.hilalDays)[dayOffset]);
            }
        } else if (position == 2) {
            v = inflater.inflate(R.layout.aa_prayertimes_body, (ViewGroup) null);
            // The body page is filled by populateDayPage with the constructor's holiday code;
            // SummaryPageListener later refills the same page with -1.
            VakitFragment.populateDayPage(host, v, dayOffset);
        } else if (position == 3) {
            // Same Gregorian and Hijri date lines as the clock page, on a different layout.
            v = inflater.inflate(R.layout.aa_prayertimes_offlate, (ViewGroup) null);
            dateFormat = new SimpleDateFormat("dd MMMM yyy", symbols);
            hijriDate = dateFormat.format(new Date());
            ((TextView) v.findViewById(R.id.txtGregorianDate)).setText(hijriDate);
            TextView txtHijriDate = (TextView) v.findViewById(R.id.txtHijriDate);
            hijriDate = String.format("%d", Integer.valueOf(host.hijriCalendar.getDay())) + " " + host.getResources().getStringArray(R.array.hijriMonths)[host.hijriCalendar.getMonth() - 1] + " " + String.format("%d", Integer.valueOf(host.hijriCalendar.getYear()));
            txtHijriDate.setText(hijriDate);
            if (dayOffset > -1) {
                txtHijriDate.setText(txtHijriDate.getText().toString() + " " + host.getResources().getStringArray(R.array.hilalDays)[dayOffset]);
            }
        }
        // Using the position as view id lets other code find a page with
        // pager.findViewById(position), as SummaryPageListener does.
        v.setId(position);
        // The adapter adds the page itself, which is why destroyItem must remove it.
        container.addView(v);
        return v;
    }

    @Override
    public final boolean isViewFromObject(View v, Object obj) {
        // A page matches its key only by identity, since instantiateItem returns the page view
        // itself as the key.
        return v == obj;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        // No pager state is saved, and restoreState ignores whatever it receives, so pages are
        // always rebuilt from the host.
        return null;
    }

    @Override
    public final void startUpdate(ViewGroup container) {
    }
}
