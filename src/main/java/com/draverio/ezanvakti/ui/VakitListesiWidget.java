/*
 * Shows one day's prayer times as a horizontally scrollable row of vertical columns, each holding
 * a title text above a time text. buildLayout creates a header column, an optional extra column
 * when the city's adConfig.displayId is 0, and five further columns, then calls updateTimes.
 * updateTimes finds each column by its position inside the single inner row, fills in the times
 * from the prayer-times object's today record, and highlights the column that matches
 * nextPrayerIndex. While the view is attached, a local broadcast receiver refreshes the times on
 * two actions, and the view may scroll to its right end once laid out.
 */
package com.draverio.ezanvakti.ui;

import app.io.StringUtils2;

import app.landebex.DateUtils;
import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.SanFransiscoMediumTextView;

import java.sql.Date;

/**
    Vakit Listesi Widget class.
 */

public class VakitListesiWidget extends HorizontalScrollView {
    /**
     * Fields that each hold one column; secondColumn is not always the second child, because the
     * extra column, when present, sits between the header and it.
     */
    public LinearLayout headerColumn, secondColumn, thirdColumn, fourthColumn, fifthColumn, sixthColumn;
    /**
     * Display density, read in buildLayout and used to turn dp values into pixels for padding and
     * margins.
     */
    public float density;
    /**
     * hasExtraColumn is set only when buildLayout adds the extra column, and makes updateTimes
     * fill 7 columns instead of 6.
     */
    public boolean is24Hour, hasExtraColumn;
    /**
     * Both background colours start at zero, which is transparent in Android's ARGB ints. As
     * initialised, highlighting therefore changes only the text colour. textColor is overwritten
     * from resources in buildLayout before any text uses it.
     */
    public int textColor = Color.WHITE, backgroundColor = 0, highlightBackgroundColor = 0;
    public int highlightTextColor = Color.RED;
    public DateUtils timeFormatter;
    /**
     * Refetched from the application at the start of every updateTimes, so a reload picks up a
     * replaced instance.
     */
    public PrayerTimes vakitManager;
    /**
     * Filled by updateTimes and read again in onAttachedToWindow to decide whether to scroll.
     */
    public NextPrayer vakitInfo;
    public UpdateTimes times;
    public boolean large;
    /**
     * The large flag picks the bigger text sizes. The whole layout, including the first
     * updateTimes, is built inside the constructor.
     */
    public VakitListesiWidget(Context context, boolean large) {
        super(context);
        this.large = large;
        buildLayout();
    }

    /**
     * Builds every child view in a fixed order: header, optional extra column, then the five
     * remaining columns. updateTimes depends on that order, since it finds columns by child index
     * and texts by index 0 for the title and 1 for the time.
     */
    public final void buildLayout() {
        textColor = getResources().getColor(R.color.text_primary);
        highlightTextColor = getResources().getColor(R.color.text_highlight);
        density = getContext().getResources().getDisplayMetrics().density;
        timeFormatter = new DateUtils();
        // Reads the 12/24-hour choice from the application's preferences under key "is24",
        // defaulting to 24-hour. It is read only here, so a later change in preference is not seen
        // by a reload.
        is24Hour = ((EzanVaktiApplication) getContext().getApplicationContext()).prefs.getBoolean("is24", true);
        vakitManager = ((EzanVaktiApplication) getContext().getApplicationContext()).getPrayerTimes();
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // The cast applies to density before the multiplication, so a density of 2.625 gives 2 × 5
        // = 10 pixels of side padding.
        int padding = (int) density * 5;
        setPadding(padding, 0, padding, 0);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER);
        // Fixes left-to-right order so that child indices match on-screen positions and
        // scrollPastHeader moves toward the later columns even in right-to-left locales.
        layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // One params object is shared by every column, so the 0.1 weight and the start margin set
        // further down apply to all of them, the header included.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.weight = 0.1f;


        headerColumn = new LinearLayout(getContext());
        headerColumn.setLayoutParams(params);
        headerColumn.setGravity(Gravity.CENTER);
        headerColumn.setOrientation(LinearLayout.VERTICAL);
        layout.addView(headerColumn);
        SanFransiscoMediumTextView title = new SanFransiscoMediumTextView(getContext());
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setSingleLine(true);

        title.setTextColor(textColor);
        title.setText(getContext().getString(R.string.imsak));
        // Titles use 35 sp in large mode and 15 sp otherwise. Time texts below use 41 and 17.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 35.0f : 15.0f);

        headerColumn.addView(title);

        SanFransiscoMediumTextView value = new SanFransiscoMediumTextView(getContext());
        value.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        value.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        value.setSingleLine(true);

        value.setTextColor(textColor);
        // Placeholder only; updateTimes overwrites it at the end of buildLayout.
        value.setText("00:00");
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 41.0f : 17.0f);

        headerColumn.addView(value);

        // Rounds after scaling, so a density of 2.625 gives (int)(13.125) = 13 pixels. Because the
        // params object is shared, this also reaches the header column added above.
        params.setMarginStart((int)(5 * density));

        // Mode 0 adds an extra column after the first one.

        if (vakitManager.city.adConfig.displayId == 0) {

            // With this column present, every later column sits one index further right, which is
            // why each case in updateTimes has two branches.
            hasExtraColumn = true;

            LinearLayout secondExtraColumn = new LinearLayout(getContext());
            secondExtraColumn.setLayoutParams(params);
            secondExtraColumn.setGravity(Gravity.CENTER);
            secondExtraColumn.setOrientation(LinearLayout.VERTICAL);
            layout.addView(secondExtraColumn);


            SanFransiscoMediumTextView title2 = new SanFransiscoMediumTextView(getContext());
            StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, title2, TextUtils.TruncateAt.END, true);

            title2.setTextColor(textColor);
            title2.setText(getContext().getString(R.string.sabah));
            title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 35.0f : 15.0f);

            secondExtraColumn.addView(title2);

            SanFransiscoMediumTextView value2 = new SanFransiscoMediumTextView(getContext());
            StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, value2, TextUtils.TruncateAt.MARQUEE, true);

            value2.setTextColor(textColor);
            value2.setText("00:00");
            value2.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 41.0f : 17.0f);

            secondExtraColumn.addView(value2);
        }

        // Child index 2 when the extra column exists, otherwise 1.
        secondColumn = new LinearLayout(getContext());
        secondColumn.setLayoutParams(params);
        secondColumn.setGravity(Gravity.CENTER);
        secondColumn.setOrientation(LinearLayout.VERTICAL);
        layout.addView(secondColumn);

        SanFransiscoMediumTextView title3 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, title3, TextUtils.TruncateAt.END, true);

        title3.setTextColor(textColor);
        title3.setText(getContext().getString(R.string.gunes));
        title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 35.0f : 15.0f);

        secondColumn.addView(title3);

        SanFransiscoMediumTextView value3 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, value3, TextUtils.TruncateAt.MARQUEE, true);

        value3.setTextColor(textColor);
        value3.setText("00:00");
        value3.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 41.0f : 17.0f);

        secondColumn.addView(value3);


        thirdColumn = new LinearLayout(getContext());
        thirdColumn.setLayoutParams(params);
        thirdColumn.setGravity(Gravity.CENTER);
        thirdColumn.setOrientation(LinearLayout.VERTICAL);
        layout.addView(thirdColumn);

        SanFransiscoMediumTextView title4 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, title4, TextUtils.TruncateAt.END, true);

        title4.setTextColor(textColor);
        title4.setText(getContext().getString(R.string.ogle));
        title4.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 35.0f : 15.0f);

        thirdColumn.addView(title4);

        SanFransiscoMediumTextView value4 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, value4, TextUtils.TruncateAt.MARQUEE, true);

        value4.setTextColor(textColor);
        value4.setText("00:00");
        value4.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 41.0f : 17.0f);

        thirdColumn.addView(value4);


        fourthColumn = new LinearLayout(getContext());
        fourthColumn.setLayoutParams(params);
        fourthColumn.setGravity(Gravity.CENTER);
        fourthColumn.setOrientation(LinearLayout.VERTICAL);
        layout.addView(fourthColumn);

        SanFransiscoMediumTextView title5 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, title5, TextUtils.TruncateAt.END, true);

        title5.setTextColor(textColor);
        title5.setText(getContext().getString(R.string.ikindi));
        title5.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 35.0f : 15.0f);

        fourthColumn.addView(title5);

        SanFransiscoMediumTextView value5 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, value5, TextUtils.TruncateAt.MARQUEE, true);

        value5.setTextColor(textColor);
        value5.setText("00:00");
        value5.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 41.0f : 17.0f);

        fourthColumn.addView(value5);


        fifthColumn = new LinearLayout(getContext());
        fifthColumn.setLayoutParams(params);
        fifthColumn.setGravity(Gravity.CENTER);
        fifthColumn.setOrientation(LinearLayout.VERTICAL);
        layout.addView(fifthColumn);

        SanFransiscoMediumTextView title6 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, title6, TextUtils.TruncateAt.END, true);

        title6.setTextColor(textColor);
        title6.setText(getContext().getString(R.string.aksam));
        title6.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 35.0f : 15.0f);

        fifthColumn.addView(title6);

        SanFransiscoMediumTextView value6 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, value6, TextUtils.TruncateAt.MARQUEE, true);

        value6.setTextColor(textColor);
        value6.setText("00:00");
        value6.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 41.0f : 17.0f);

        fifthColumn.addView(value6);


        // Last column: index 6 with the extra column, otherwise 5. updateTimes highlights it when
        // nextPrayerIndex is 1.
        sixthColumn = new LinearLayout(getContext());
        sixthColumn.setLayoutParams(params);
        sixthColumn.setGravity(Gravity.CENTER);
        sixthColumn.setOrientation(LinearLayout.VERTICAL);
        layout.addView(sixthColumn);

        SanFransiscoMediumTextView title7 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, title7, TextUtils.TruncateAt.END, true);

        title7.setTextColor(textColor);
        title7.setText(getContext().getString(R.string.yatsi));
        title7.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 35.0f : 15.0f);

        sixthColumn.addView(title7);

        SanFransiscoMediumTextView value7 = new SanFransiscoMediumTextView(getContext());
        StringUtils2.configureTextView(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, value7, TextUtils.TruncateAt.MARQUEE, true);

        value7.setTextColor(textColor);
        value7.setText("00:00");
        value7.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 41.0f : 17.0f);

        sixthColumn.addView(value7);

        // The inner row becomes the scroll view's only child, which updateTimes and
        // scrollPastHeader reach through getChildAt(0).
        addView(layout);

        // Fills the placeholders and sets vakitInfo straight away, before the view can be
        // attached.
        updateTimes();
    }

    // Set row(column) as the next prayer
    public final void highlightRow(LinearLayout row) {
        // Expects row to be one of the built columns: child 0 must be the title and child 1 the
        // time, both of the custom text view type, or the casts throw.
        row.setBackgroundColor(highlightBackgroundColor);

        ((SanFransiscoMediumTextView) row.getChildAt(0)).setTextColor(highlightTextColor);
        ((SanFransiscoMediumTextView) row.getChildAt(1)).setTextColor(highlightTextColor);

    }

    /**
     * Undoes highlightRow using the current textColor and backgroundColor, with the same
     * child-layout rule.
     */
    public final void resetRow(LinearLayout row) {
        row.setBackgroundColor(backgroundColor);

        ((SanFransiscoMediumTextView) row.getChildAt(0)).setTextColor(textColor);
        ((SanFransiscoMediumTextView) row.getChildAt(1)).setTextColor(textColor);
    }

    /**
     * Re-reads the prayer times and refreshes every column in place without rebuilding views. It
     * can be called repeatedly; each pass resets all rows first, so at most one stays highlighted
     * for a given nextPrayerIndex.
     */
    public final void updateTimes() {
        vakitManager = ((EzanVaktiApplication) getContext().getApplicationContext()).getPrayerTimes();
        vakitInfo = vakitManager.getNextPrayer();

        times = vakitManager.today;
        // Matches the number of columns buildLayout added: the header plus five, plus one when
        // hasExtraColumn is set.
        int count = 6;

        if (hasExtraColumn)
            count = 7;

        for (int i = 0; i < count; i++) {

            // Column i is child i of the inner row, which holds only when the index order from
            // buildLayout is unchanged.
            LinearLayout row = (LinearLayout) ((LinearLayout)getChildAt(0)).getChildAt(i);

            // Clearing every row before checking for the highlight removes the mark left on the
            // previous next-prayer column.
            resetRow(row);
            switch (i) {
                case 0:
                    // The header column always takes times.lastLocation and is highlighted for
                    // nextPrayerIndex 2.
                    SanFransiscoMediumTextView v = (SanFransiscoMediumTextView) row.getChildAt(1);
                    StringUtils2.setTime(timeFormatter, times.lastLocation,
                            is24Hour, v);

                    if (vakitInfo.nextPrayerIndex == 2) {
                        highlightRow(row);
                    }
                    break;

                case 1:

                    // The extra column shows lastCity minus 3 600 000 ms, one hour earlier, so
                    // 06:30 shows as 05:30. It is never highlighted, and it is formatted directly
                    // instead of through StringUtils2.setTime.
                    if (hasExtraColumn) {
                        ((SanFransiscoMediumTextView) row.getChildAt(1)).setText(timeFormatter.formatTime(new Date(times.lastCity.getTime() - 3600000L),
                                is24Hour));
                    }
                    else {
                        v = (SanFransiscoMediumTextView) row.getChildAt(1);
                        StringUtils2.setTime(timeFormatter, times.lastCity,
                                is24Hour, v);

                        if (vakitInfo.nextPrayerIndex == 3) {
                            highlightRow(row);
                        }
                    }

                    break;

                case 2:

                    // From here on, each extra-column branch uses the same field and the same
                    // highlight index as the no-extra branch of the case before it. For example,
                    // nextPrayerIndex 4 highlights column 3 with the extra column and column 2
                    // without.
                    if (hasExtraColumn) {
                        v = (SanFransiscoMediumTextView) row.getChildAt(1);
                        StringUtils2.setTime(timeFormatter, times.lastCity,
                                is24Hour, v);

                        if (vakitInfo.nextPrayerIndex == 3) {
                            highlightRow(row);
                        }
                    }
                    else {
                        v = (SanFransiscoMediumTextView) row.getChildAt(1);
                        StringUtils2.setTime(timeFormatter, times.lastMethod,
                                is24Hour, v);

                        if (vakitInfo.nextPrayerIndex == 4) {
                            highlightRow(row);
                        }
                    }

                    break;

                case 3:

                    if (hasExtraColumn) {
                        v = (SanFransiscoMediumTextView) row.getChildAt(1);
                        StringUtils2.setTime(timeFormatter, times.lastMethod,
                                is24Hour, v);

                        if (vakitInfo.nextPrayerIndex == 4) {
                            highlightRow(row);
                        }
                    }
                    else {
                        v = (SanFransiscoMediumTextView) row.getChildAt(1);
                        StringUtils2.setTime(timeFormatter, times.lastDistance,
                                is24Hour, v);

                        if (vakitInfo.nextPrayerIndex == 5) {
                            highlightRow(row);
                        }
                    }

                    break;

                case 4:

                    if (hasExtraColumn) {
                        v = (SanFransiscoMediumTextView) row.getChildAt(1);
                        StringUtils2.setTime(timeFormatter, times.lastDistance,
                                is24Hour, v);

                        if (vakitInfo.nextPrayerIndex == 5) {
                            highlightRow(row);
                        }
                    }
                    else {
                        v = (SanFransiscoMediumTextView) row.getChildAt(1);
                        StringUtils2.setTime(timeFormatter, times.lastPrefs,
                                is24Hour, v);

                        if (vakitInfo.nextPrayerIndex == 6) {
                            highlightRow(row);
                        }
                    }

                    break;

                case 5:

                    if (hasExtraColumn) {
                        v = (SanFransiscoMediumTextView) row.getChildAt(1);
                        StringUtils2.setTime(timeFormatter, times.lastPrefs,
                                is24Hour, v);

                        if (vakitInfo.nextPrayerIndex == 6) {
                            highlightRow(row);
                        }
                    }
                    else {
                        // Without the extra column this is the last column, so it takes lastAlarm
                        // and the index 1 highlight that case 6 takes otherwise.
                        v = (SanFransiscoMediumTextView) row.getChildAt(1);
                        StringUtils2.setTime(timeFormatter, times.lastAlarm,
                                is24Hour, v);

                        if (vakitInfo.nextPrayerIndex == 1) {
                            highlightRow(row);
                        }
                    }

                    break;

                case 6:

                    // Reached only when count is 7, that is, with the extra column.
                    v = (SanFransiscoMediumTextView) row.getChildAt(1);
                    StringUtils2.setTime(timeFormatter, times.lastAlarm,
                            is24Hour, v);

                    if (vakitInfo.nextPrayerIndex == 1) {
                        highlightRow(row);
                    }

                    break;

            }
        }

    }

    /**
     * Requests a scroll to the full width of the inner row. HorizontalScrollView clamps scrollTo
     * to its scroll range, so this lands at the right end.
     */
    public final void scrollPastHeader() {
        scrollTo(getChildAt(0).getWidth(), 0);
    }

    /**
     * Both refresh actions end in reload, which calls updateTimes on this view. Any exception is
     * printed and swallowed, so a failed refresh leaves the old texts in place.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // Returning early here keeps the equals calls below from running on a null action.
                if (intent.getAction() == null)
                    return;
                if (intent.getAction().equals("com.draverio.ezanvakti.sehirdegisti")) {
                    reload(VakitListesiWidget.this);
                }

                else if (intent.getAction().equals("com.draverio.ezanvakti.vhguncelle")) {
                    reload(VakitListesiWidget.this);
                }
                else if (intent.getAction().equals("com.draverio.ezanvakti.tema_degisti")) {
                    // Nothing to do on theme change.
                }

            }
            catch (Exception e) {
                // The broadcast is still treated as handled; no state records the failure.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draverio.ezanvakti.sehirdegisti");
        filter.addAction("com.draverio.ezanvakti.vhguncelle");
        filter.addAction("com.draverio.ezanvakti.tema_degisti");
        // Registered on every attach and removed in onDetachedFromWindow, so broadcasts reach the
        // view only while it is on screen.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(actionReceiver, filter);

        // Scrolls only when the next prayer is index 1 or above 3, which are the columns toward
        // the right end. For indices 2 and 3 the view stays at its start.
        if (vakitInfo.nextPrayerIndex == 1 || vakitInfo.nextPrayerIndex > 3) {
            // The delay gives layout a chance to run first; before layout the inner row's width is
            // 0 and the scroll would do nothing.
            postDelayed(this::scrollPastHeader, 100L);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow so the receiver does not outlive the
        // attachment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(actionReceiver);
    }

    /**
     * Static entry point used by the receiver; it does only what updateTimes does, with no rebuild
     * of the layout.
     */
    public static void reload(VakitListesiWidget view) {
        view.updateTimes();
    }
}
