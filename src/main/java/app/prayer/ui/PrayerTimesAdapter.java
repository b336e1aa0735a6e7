/*
 * Fills the fixed six-row grid of daily prayer times. Each position maps to one time in the
 * fragment's prayerConfig and shows it through TimeUtil.showTime with the fragment's formatter and
 * 24-hour setting. Bell and minus icons are dimmed to 0.2 when their preference switch is off, and
 * the row then asks the fragment for the hourly weather at that time. A two-column grid outside
 * compact mode gets a taller row with a computed height; otherwise the plain row layout is used.
 */
package app.prayer.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import java.util.Date;

import time.TimeUtil;

public final class PrayerTimesAdapter extends ArrayAdapter {
    public final PrayerTimesFragment3 fragment;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        // The count is fixed at six whatever list was passed in; positions 0 to 5 are the rows
        // bound below.
        return 6;
    }

    public PrayerTimesAdapter(PrayerTimesFragment3 fragment, FragmentActivity context, ArrayList objects) {
        super(context, 0, objects);
        this.fragment = fragment;
        // The inflater is looked up at once; if that fails, getView looks it up again on first
        // use.
        try {
            this.inflater = (LayoutInflater) fragment.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public View getView(int itemPosition, View rowView, ViewGroup parent) {
        float scale;
        if (this.inflater == null) {
            this.inflater = (LayoutInflater) fragment.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (rowView == null) {
            // Only a newly inflated row gets this layout and size choice; a recycled row keeps the
            // layout chosen when it was first created.
            if (fragment.secondGrid.getNumColumns() == 2 && !fragment.compactMode) {
                rowView = this.inflater.inflate(R.layout.item_inner_gridview_2col, null);
                // Three rows share pageIndex minus 150 dp: pageIndex 900 px at density 2 gives
                // (900 - 300) / 3 = 200 px per row, at width -1 (MATCH_PARENT).
                int rowHeight = (int) ((fragment.pageIndex - (150.0F * fragment.displayMetrics.density)) / 3.0F);
                rowView.setLayoutParams(new AbsListView.LayoutParams(-1, rowHeight));
                // Rows too short for the default text get fixed text sizes
                float sp14 = 14.0F * fragment.displayMetrics.density;
                float neededHeight = 80.0F * fragment.displayMetrics.scaledDensity;
                // At density and scaledDensity 2 the needed height is 160 + 28 = 188 px. That fits
                // a 200 px row, so the default sizes stay; a 180 px row would get 28 sp and 34 sp.
                if (neededHeight + sp14 > rowHeight) {
                    TextView tvName = rowView.findViewById(R.id.txt1);
                    TextView tvTime = rowView.findViewById(R.id.txt2);
                    tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0F);
                    tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.0F);
                }
            } else {
                rowView = this.inflater.inflate(R.layout.item_inner_gridview, null);
            }
        }

        TextView prayerName = rowView.findViewById(R.id.txt1);
        TextView prayerTime = rowView.findViewById(R.id.txt2);
        TextView tempText = rowView.findViewById(R.id.txt3);
        ImageView alertIcon = rowView.findViewById(R.id.bell);
        ImageView minusIcon = rowView.findViewById(R.id.minus);
        // Made visible on every bind because a recycled row may come from position 1, which hides
        // this icon.
        minusIcon.setVisibility(View.VISIBLE);
        ImageView weatherIcon = rowView.findViewById(R.id.hava);
        Date prayerDate;
        if (itemPosition == 0) {
            prayerName.setText(fragment.getString(R.string.imsak));
            TimeUtil.showTime(this.fragment.dateFormatter, this.fragment.prayerConfig.lastLocation, this.fragment.is24Hour, prayerTime);
            // Defaults differ here: sabahezanonoff defaults to on and imsakuyarionoff to off, so
            // with neither key stored the bell is full and the minus icon dimmed.
            alertIcon.setAlpha(this.fragment.prefs.getBoolean("sabahezanonoff", true) ? 1.0F : 0.2F);
            scale = this.fragment.prefs.getBoolean("imsakuyarionoff", false) ? 1.0F : 0.2F;
            minusIcon.setAlpha(scale);
            prayerDate = this.fragment.prayerConfig.lastLocation;
        } else if (itemPosition == 1) {
            prayerName.setText(fragment.getString(R.string.gunes));
            TimeUtil.showTime(this.fragment.dateFormatter, this.fragment.prayerConfig.lastCity, this.fragment.is24Hour, prayerTime);
            // The second row has no minus icon, and only its bell follows a preference.
            minusIcon.setVisibility(View.GONE);
            alertIcon.setAlpha(this.fragment.prefs.getBoolean("gunesuyarionoff", true) ? 1.0F : 0.2F);
            prayerDate = this.fragment.prayerConfig.lastCity;
        } else if (itemPosition == 2) {
            prayerName.setText(fragment.getString(R.string.ogle));
            TimeUtil.showTime(this.fragment.dateFormatter, this.fragment.prayerConfig.lastMethod, this.fragment.is24Hour, prayerTime);
            alertIcon.setAlpha(this.fragment.prefs.getBoolean("ogleezanonoff", true) ? 1.0F : 0.2F);
            scale = this.fragment.prefs.getBoolean("ogleuyarionoff", true) ? 1.0F : 0.2F;
            minusIcon.setAlpha(scale);
            prayerDate = this.fragment.prayerConfig.lastMethod;
        } else if (itemPosition == 3) {
            prayerName.setText(fragment.getString(R.string.ikindi));
            TimeUtil.showTime(this.fragment.dateFormatter, this.fragment.prayerConfig.lastDistance, this.fragment.is24Hour, prayerTime);
            alertIcon.setAlpha(this.fragment.prefs.getBoolean("ikindiezanonoff", true) ? 1.0F : 0.2F);
            scale = this.fragment.prefs.getBoolean("ikindiuyarionoff", true) ? 1.0F : 0.2F;
            minusIcon.setAlpha(scale);
            prayerDate = this.fragment.prayerConfig.lastDistance;
        } else if (itemPosition == 4) {
            prayerName.setText(fragment.getString(R.string.aksam));
            TimeUtil.showTime(this.fragment.dateFormatter, this.fragment.prayerConfig.lastPrefs, this.fragment.is24Hour, prayerTime);
            alertIcon.setAlpha(this.fragment.prefs.getBoolean("aksamezanonoff", true) ? 1.0F : 0.2F);
            scale = this.fragment.prefs.getBoolean("aksamuyarionoff", true) ? 1.0F : 0.2F;
            minusIcon.setAlpha(scale);
            prayerDate = this.fragment.prayerConfig.lastPrefs;
        } else {
            // Positions outside 0 to 5 return the row unbound, with no weather lookup.
            if (itemPosition != 5) {
                return rowView;
            }

            prayerName.setText(fragment.getString(R.string.yatsi));
            TimeUtil.showTime(this.fragment.dateFormatter, this.fragment.prayerConfig.lastAlarm, this.fragment.is24Hour, prayerTime);
            alertIcon.setAlpha(this.fragment.prefs.getBoolean("yatsiezanonoff", true) ? 1.0F : 0.2F);
            scale = this.fragment.prefs.getBoolean("yatsiuyarionoff", true) ? 1.0F : 0.2F;
            minusIcon.setAlpha(scale);
            prayerDate = this.fragment.prayerConfig.lastAlarm;
        }
        // The same time just shown is passed on, so the weather icon and temperature match this
        // row's prayer.
        PrayerTimesFragment3.showHourWeather(this.fragment, prayerDate, weatherIcon, tempText);
        return rowView;
    }

}
