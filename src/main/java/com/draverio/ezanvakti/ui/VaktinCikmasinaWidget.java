/*
 * Builds a vertical widget: a title line, a row of six animated digits for hours, minutes and
 * seconds, a dated strip with Gregorian and Hijri dates and any holiday name when large is true,
 * then a nested VakitListesiWidget. buildLayout hands refreshListener to setCallback.
 * onTimeChanged splits the hours, minutes and seconds fields into digits and animates only the
 * digits whose value changed. The other callbacks only rewrite the title text. Tapping the title
 * shows the installed version in a toast. The large flag must be set before buildLayout runs,
 * because it picks every size and decides whether the date strip exists.
 */
package com.draverio.ezanvakti.ui;

import app.toolbar.PrayerRefreshListener;
import fonts.FontLoader;
import viewutils.ViewUtils;

import adnansm.timelytextview.TimelyView;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;
import com.draverio.ezanvakti.util.ui.SanFransiscoMediumTextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VaktinCikmasinaWidget extends BaseEzanWidget {
    /**
     * Read only while buildLayout runs, so changing it afterwards neither resizes the views nor
     * adds or removes the date strip.
     */
    public boolean large = false;
    public TextView titleView;
    /**
     * Assigned only in buildLayout, and onTimeChanged dereferences all six, so a time callback
     * that arrived before the layout was built would hit null views.
     */
    public TimelyView hourTensView ,hourOnesView,minuteOnesView, minuteTensView,  secondTensView,  secondOnesView;
    /**
     * Placeholder until buildLayout loads textcolor_light. The title, every digit and both colons
     * then share that one colour.
     */
    public int textColor = -1;

    /**
     * Set only in the large branch of buildLayout, so it stays null for the small widget.
     */
    public HijriCalendar HicriTakvim;
    /**
     * refreshListener and clickListener are field initializers, so they run only after super(context)
     * returns. buildLayout must stay in the constructor body, after super, or it would register
     * and attach null listeners.
     */
    public VaktinCikmasinaWidget(Context context , boolean large) {
        super(context);
        this.large = large;
        buildLayout();
    }

    public PrayerRefreshListener refreshListener = new PrayerRefreshListener() {

        @Override
        public void onTimeChanged() {

            // Integer division splits a two-digit value into its digits. For example, hours 17
            // gives tens 1 and ones 17 - 10 = 7.
            int hourTensValue = hours / 10;
            int hourOnesValue = hours - (10 * hourTensValue);

            int minuteTensValue = minutes / 10;
            int minuteOnesValue = minutes - (10 * minuteTensValue);

            // The seconds field is shown plus one. Seconds 41 becomes 42, giving tens 4 and ones
            // 2.
            int secondTensValue = (seconds+1) / 10;
            int secondOnesValue = (seconds+1) - (10 * secondTensValue);

            // Each digit animates for 150 ms from its current value to the new one, and only when
            // the two differ, so unchanged digits stay still on each tick.
            if (hourTensView.getText() != hourTensValue) {
                hourTensView.animate(hourTensView.getText(), hourTensValue).setDuration(150).start();
            }
            if (hourOnesView.getText() != hourOnesValue) {
                hourOnesView.animate(hourOnesView.getText(), hourOnesValue).setDuration(150).start();
            }

            if (minuteTensView.getText() != minuteTensValue) {
                minuteTensView.animate(minuteTensView.getText(), minuteTensValue).setDuration(150).start();
            }
            if (minuteOnesView.getText() != minuteOnesValue) {
                minuteOnesView.animate(minuteOnesView.getText(), minuteOnesValue).setDuration(150).start();
            }

            if (secondTensView.getText() != secondTensValue) {
                secondTensView.animate(secondTensView.getText(), secondTensValue).setDuration(150).start();
            }
            if (secondOnesView.getText() != secondOnesValue) {
                secondOnesView.animate(secondOnesView.getText(), secondOnesValue).setDuration(150).start();
            }
        }

        @Override
        public void onCityChanged() {

            // Only the title changes here; the digits keep their last values until the next
            // onTimeChanged.
            titleView.setText(getContext().getString(R.string.loading));
        }

        @Override
        public void onRetryRequested() {
            titleView.setText(getContext().getString(R.string.sorry_network_error));
        }

        // Left empty, so a refresh request changes nothing visible in this widget.
        @Override
        public void onRefreshRequested() {
        }
    };
    private void buildLayout() {
        setCallback(refreshListener);
        // The large widget anchors its content to the top and centres it horizontally; the small
        // one centres it on both axes.
        setGravity(large ? Gravity.TOP | Gravity.CENTER_HORIZONTAL:Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        textColor = getResources().getColor(R.color.textcolor_light);

        titleView = new SanFransiscoMediumTextView(getContext());
        LinearLayout.LayoutParams lpv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The int cast applies to density alone, before the multiplication. At density 2.625 this
        // gives 2 * 5 = 10 px on top and 20 px below. Most margins and paddings below use the same
        // pattern, unlike dpToPx, which rounds.
        lpv.setMargins(0, (int) ViewUtils.getDisplayMetrics(this).density * 5, 0, (int) ViewUtils.getDisplayMetrics(this).density * 10);
        titleView.setLayoutParams(lpv);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(textColor);
        titleView.setText(getContext().getString(R.string.loading));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,large ? 20:12);
        titleView.setOnClickListener(clickListener);
        addView(titleView);

        LinearLayout clockLayout = new LinearLayout(getContext());
        clockLayout.setOrientation(LinearLayout.HORIZONTAL);
        clockLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        clockLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        clockLayout.setPadding((int) ViewUtils.getDisplayMetrics(this).density * 5, (int) ViewUtils.getDisplayMetrics(this).density * 5, (int) ViewUtils.getDisplayMetrics(this).density * 5, (int) ViewUtils.getDisplayMetrics(this).density * 5);
        // Forcing left-to-right keeps the hours, minutes and seconds order even when the device
        // uses a right-to-left locale.
        clockLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        //hourTensView
        // Digit sizes in dp for large and small mode, converted to pixels with rounding.
        int sizeheight = dpToPx(large ? 120 : 68);
        // At density 2, large digits get 200 x 240 px boxes and small ones 180 x 136 px.
        int sizewidth = dpToPx(large ? 100 : 90);
        hourTensView = new TimelyView(getContext());
        hourTensView.setStroke(large ? 6f : 2.5f);
        hourTensView.setColor(textColor);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sizewidth, sizeheight);
        hourTensView.setPadding(0,0,0,(int) ViewUtils.getDisplayMetrics(this).density*3);
        hourTensView.setLayoutParams(lp);
        hourTensView.setTag(1);
        clockLayout.addView(hourTensView);

        //hourOnesView
        hourOnesView = new TimelyView(getContext());
        hourOnesView.setStroke(large ? 6f : 2.5f);
        hourOnesView.setColor(textColor);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(sizewidth, sizeheight);
        // Negative start margins pull each view back over its left neighbour. Digits of a pair
        // overlap by 15 dp, minute tens by 8 dp, and the colons and seconds ones digit by 3 dp.
        lp1.setMarginStart((int) ViewUtils.getDisplayMetrics(this).density*-15);
        hourOnesView.setLayoutParams(lp1);
        hourOnesView.setPadding(0,0,0,(int) ViewUtils.getDisplayMetrics(this).density*3);
        hourOnesView.setTag(1);
        clockLayout.addView(hourOnesView);

        TextView  mTwoDots = new TextView(getContext());
        mTwoDots.setText(":");
        LinearLayout.LayoutParams lp_two_amk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_two_amk.setMarginStart((int) ViewUtils.getDisplayMetrics(this).density*-3);
        mTwoDots.setLayoutParams(lp_two_amk);
        mTwoDots.setTextColor(textColor);
        // This colon scales with the large flag, while the colon before the seconds stays fixed at
        // 22.
        mTwoDots.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large ? 80 : 45);
        clockLayout.addView(mTwoDots);

        //minuteTensView
        minuteTensView = new TimelyView(getContext());
        minuteTensView.setStroke(large ? 6f : 2.5f);
        minuteTensView.setColor(textColor);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(sizewidth, sizeheight));
        lp2.setMarginStart((int) ViewUtils.getDisplayMetrics(this).density*-8);
        minuteTensView.setLayoutParams(lp2);
        minuteTensView.setTag(1);
        minuteTensView.setPadding(0,0,0,(int) ViewUtils.getDisplayMetrics(this).density*3);
        clockLayout.addView(minuteTensView);

        //minuteOnesView
        minuteOnesView = new TimelyView(getContext());
        minuteOnesView.setStroke(large ? 6f : 2.5f);
        minuteOnesView.setColor(textColor);
        LinearLayout.LayoutParams lp2_1 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(sizewidth, sizeheight));
        lp2_1.setMarginStart((int) ViewUtils.getDisplayMetrics(this).density*-15);
        minuteOnesView.setLayoutParams(lp2_1);
        minuteOnesView.setPadding(0,0,0,(int) ViewUtils.getDisplayMetrics(this).density*3);
        minuteOnesView.setTag(1);
        clockLayout.addView(minuteOnesView);

        TextView  mTwoDots1 = new TextView(getContext());
        mTwoDots1.setText(":");
        LinearLayout.LayoutParams lp_two_amk1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_two_amk1.setMarginStart((int) ViewUtils.getDisplayMetrics(this).density*-3);
        mTwoDots1.setLayoutParams(lp_two_amk1);
        mTwoDots1.setTextColor(textColor);
        // Fixed at 22 in both modes to match the smaller seconds digits. Any holiday name appended
        // in the large branch inherits this size.
        mTwoDots1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        clockLayout.addView(mTwoDots1);

        //secondTensView
        secondTensView = new TimelyView(getContext());
        secondTensView.setColor(textColor);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(sizewidth/2, sizeheight/3));
        secondTensView.setLayoutParams(lp3);
        secondTensView.setPadding(0,0,0,(int) ViewUtils.getDisplayMetrics(this).density*3);
        secondTensView.setTag(1);
        clockLayout.addView(secondTensView);

        //secondOnesView
        secondOnesView = new TimelyView(getContext());
        secondOnesView.setColor(textColor);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(sizewidth/2, sizeheight/3));
        lp4.setMarginStart((int) ViewUtils.getDisplayMetrics(this).density*-3);
        secondOnesView.setLayoutParams(lp4);
        secondOnesView.setPadding(0,0,0,(int) ViewUtils.getDisplayMetrics(this).density*3);
        secondOnesView.setTag(1);
        clockLayout.addView(secondOnesView);
        addView(clockLayout);

        if(large){
            LinearLayout ll = new LinearLayout(getContext());
            ll.setId(View.generateViewId());
            final LayoutParams llParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
            llParams.topMargin = dpToPx(20);
            ll.setLayoutParams(llParams);
            ll.setPadding(3,3,3,3);
            ll.setBackgroundResource(R.drawable.tarih_background);
            ll.setElevation(2f);
            ll.setGravity(Gravity.CENTER);
            ll.setMinimumHeight(dpToPx(20));
            ll.setOrientation(LinearLayout.HORIZONTAL);
            // The CHANGING transition animates the strip when its children change size.
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
            ll.setLayoutTransition(layoutTransition);

            LinearLayout innerll = new LinearLayout(getContext());
            innerll.setLayoutParams(new LayoutParams( LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT));
            innerll.setBackgroundResource(R.drawable.tarih_background_inner);
            innerll.setElevation(2f);
            innerll.setOrientation(LinearLayout.HORIZONTAL);
            innerll.setPadding(dpToPx(10),0,dpToPx(10),0);


            TextView mmildate = new TextView(getContext());
            mmildate.setId(View.generateViewId());
            mmildate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));
            mmildate.setGravity(Gravity.CENTER);
            mmildate.setMaxLines(2);
            mmildate.setPadding(dpToPx(6),dpToPx(3),dpToPx(6),dpToPx(3));
            mmildate.setTextColor(getResources().getColor(R.color.minimal_takvim_tarih_kasisi));
            // The single-argument setTextSize uses sp units, so the date text follows the user's
            // font scale.
            mmildate.setTextSize(24);
            // If the font fails to load, the exception is dropped and the text keeps the default
            // typeface, so the date is still shown.
            try {
                mmildate.setTypeface(FontLoader.loadFont(R.font.open_sans_regular_400, getContext()));
            }catch (Exception ignored){}

            TextView mlast = new TextView(getContext());
            mlast.setId(View.generateViewId());
            mlast.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));
            mlast.setGravity(Gravity.CENTER);
            mlast.setMaxLines(2);
            mlast.setPadding(dpToPx(6),dpToPx(3),dpToPx(6),dpToPx(3));
            mlast.setTextColor(getResources().getColor(R.color.minimal_takvim_tarih_kasisi));
            mlast.setTextSize(24);
            try {
                mlast.setTypeface(FontLoader.loadFont(R.font.open_sans_regular_400, getContext()));
            }catch (Exception ignored){}

            innerll.addView(mmildate);
            innerll.addView(mlast);
            ll.addView(innerll);
            addView(ll);

            // Month names follow the device locale. For Kurdish they are swapped for months_array,
            // which must then supply the names in the January-first order DateFormatSymbols uses.
            DateFormatSymbols formatSymbols = new DateFormatSymbols(getResources().getConfiguration().locale);
            if(getResources().getConfiguration().locale.getLanguage().equals("ku"))
                formatSymbols.setMonths(getResources().getStringArray(R.array.months_array));
            // The Hijri date is built from the current time plus the saved correction
            // "hicriduzeltmeint", which defaults to 0 when unset. The cast requires the
            // application context to be an EzanVaktiApplication.
            HicriTakvim = new HijriCalendar(java.util.Calendar.getInstance(),((EzanVaktiApplication) getContext().getApplicationContext()).prefs.getInt("hicriduzeltmeint", 0),getContext());
            // A result of -1 or lower means no holiday. Any other value is used below as an index
            // into dinigunler.
            int kandili = HicriTakvim.holidayCode();


            // In SimpleDateFormat, three y letters print the full year, the same as four.
            mmildate.setText(new SimpleDateFormat("dd MMMM yyy", formatSymbols).format(new Date()));

            // getMonth is treated as 1-based, so month 1 reads slmiay[0]. The text is "day month
            // year" and is set once at build time, so it does not update while the widget stays
            // shown.
            mlast.setText(String.format("%d",HicriTakvim.getDay())
                    + " " +
                    getResources().getStringArray(R.array.slmiay)[HicriTakvim.getMonth()-1]
                    + " " +
                    String.format("%d",HicriTakvim.getYear()));
            if(kandili > -1){
                // The holiday name goes on a new line under the seconds colon, inside the clock
                // row rather than in the date strip.
                mTwoDots1.setText(mTwoDots1.getText().toString() + "\n" +
                        getResources().getStringArray(R.array.dinigunler)[kandili]);
            }
        }

        // The prayer-times list gets the same large flag and sits 20 dp below, truncated the same
        // way as the margins above.
        VakitListesiWidget vakitListesiWidget = new VakitListesiWidget(getContext() , large);
        LinearLayout.LayoutParams lpvakit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpvakit.setMargins(0, (int) ViewUtils.getDisplayMetrics(this).density * 20, 0, 0);
        vakitListesiWidget.setLayoutParams(lpvakit);
        addView(vakitListesiWidget);
    }
    /**
     * This is a field initializer, so it is already set when the constructor body calls
     * buildLayout and attaches it to the title.
     */
    public final OnClickListener clickListener = v -> showVersionToast(v);
    /**
     * Rounds rather than truncating. For example, 20 dp at density 2.625 is 52.5, which rounds to
     * 53 px.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
    public final void showVersionToast(View view) {
        // Shown unchanged when the package lookup throws NameNotFoundException.
        String version = "Bilgi Yok";
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi;

            pi = pm.getPackageInfo(getContext().getPackageName(), 0);

            // The leading space is part of the toast text. versionName is whatever the installed
            // package declares.
            version = " Version: " + pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Toast.makeText(getContext(), version, Toast.LENGTH_LONG).show();
    }
}
