/*
 * Builds a horizontally scrollable table of six time columns for one masjid, with three rows:
 * localized column labels, times formatted from the times snapshot, and times formatted from the
 * nextTimes snapshot. The constructor stores the masjid and both snapshots, then initView reads
 * colors and the 24-hour preference into fields and builds every cell in one pass. Each cell comes
 * from its own helper, which wraps one SanFransiscoMediumTextView in a vertical LinearLayout
 * pinned to a column index from 0 to 5. All time cells share dateUtils and is24Hour and are filled
 * through StringUtils.setTimeText. The row-three cells can be left blank when their value is
 * missing.
 */
package com.draverio.ezanvakti.masjid;

import io.StringUtils;

import app.masjid.Masjid;

import app.landebex.DateUtils;
import app.landebex.UpdateTimes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.SanFransiscoMediumTextView;

import java.util.Date;

public class MasjidVakitListesiView extends HorizontalScrollView {
    public float density;
    public DateUtils dateUtils;
    /**
     * Read once in initView from the "is24" preference and passed to every setTimeText call, so
     * all time cells use the same clock format.
     */
    public boolean is24Hour;
    /**
     * Text color of the row-three cells, taken from R.color.bg_color_title in initView.
     */
    public int timeColor;
    /**
     * The white default is replaced in initView before any cell is built, so it never reaches a
     * label.
     */
    public int headerColor=Color.WHITE;
    public int offsetE=0;
    public int offsetF=0;
    public int highlightColor= Color.RED;
    /**
     * Source of row two and of the column 0 fallback in row three; must be non-null, because every
     * row-two helper reads its fields without a null check.
     */
    public UpdateTimes times;
    /**
     * Source of row three; may be null, in which case every row-three cell is left empty except
     * column 0, which can fall back to a value from times.
     */
    public UpdateTimes nextTimes;
    /**
     * Only its type is read, and only when column 0 of row three has no value from nextTimes; type
     * 0 enables the one-hour-earlier fallback.
     */
    public Masjid masjid;

    /**
     * The fields are assigned before initView runs because the cell helpers read times, nextTimes
     * and masjid while building; assigning them afterwards would leave the helpers seeing null.
     */
    public MasjidVakitListesiView(Context context, Masjid masjid,UpdateTimes times,UpdateTimes nextTimes) {
        super(context);

        this.times=times;
        this.nextTimes=nextTimes;
        this.masjid=masjid;
        initView();

    }

    /**
     * Builds the whole table in one pass and adds it as this view's child. The order of steps
     * matters: colors, dateUtils and is24Hour must be set before any helper runs, since each cell
     * copies their values when it is created. Calling this a second time would throw
     * IllegalStateException, because a HorizontalScrollView accepts only one direct child.
     */
    public final void initView(){
        // headerColor is used both for the label row and for the row-two times, so those two rows
        // share one color.
        headerColor=getResources().getColor(R.color.blue200);
        timeColor=getResources().getColor(R.color.bg_color_title);
        highlightColor=getResources().getColor(R.color.bg_color_title);
        // Converts dp to pixels on this device, for example 3.0 on an xxhdpi screen.
        density=getContext().getResources().getDisplayMetrics().density;

        // One formatter instance is shared by every time cell in this table.
        dateUtils=new DateUtils();

        // The cast requires the application context to be an EzanVaktiApplication; any other
        // Application subclass would cause a ClassCastException here.
        EzanVaktiApplication app=(EzanVaktiApplication)getContext().getApplicationContext();
        // If the "is24" key has never been stored, the default true selects 24-hour formatting.
        is24Hour=app.prefs.getBoolean("is24", true);

        // setPadding takes raw pixels, not dp, so this 10 px inset looks smaller on denser
        // screens.
        setPadding(10,10, 10,10);

        TableLayout tableLayout=new TableLayout(getContext());
        tableLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tableLayout.setGravity(Gravity.CENTER);
        // Forcing left-to-right keeps column 0 at the left edge even under a right-to-left locale,
        // so the columns keep the same order in all three rows.
        tableLayout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        // Stretching all columns shares any spare width equally among the six columns instead of
        // leaving it at the right edge.
        tableLayout.setStretchAllColumns(true);

        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight=0.1f;

        // First row: the six localized column labels.
        TableRow tableRowHomePage1vakitler=new TableRow(getContext());
        tableRowHomePage1vakitler.setGravity(Gravity.CENTER);

        // Rows appear in the order they are added to the table, so this row sits above the two
        // time rows; its cells can be added after the row is attached.
        tableLayout.addView(tableRowHomePage1vakitler);

        LinearLayout linearImsaklarHeader = GetImsakLinearHeader();
        tableRowHomePage1vakitler.addView(linearImsaklarHeader);

        LinearLayout linearGunesHeader = GetGunesLinearHeader();
        tableRowHomePage1vakitler.addView(linearGunesHeader);

        LinearLayout linearOglenHeader = GetOglenLinearHeader();
        tableRowHomePage1vakitler.addView(linearOglenHeader);

        LinearLayout linearIkindiHeader = GetIkindiLinearHeader();
        tableRowHomePage1vakitler.addView(linearIkindiHeader);

        LinearLayout linearAksamHeader = GetAksamLinearHeader();
        tableRowHomePage1vakitler.addView(linearAksamHeader);

        LinearLayout linearYatsiHeader = GetYatsiLinearHeader();
        tableRowHomePage1vakitler.addView(linearYatsiHeader);

        // Second row: times from the times snapshot, at the larger 17sp size.
        TableRow tableRowHomePageETClesi=new TableRow(getContext());
        tableRowHomePageETClesi.setGravity(Gravity.CENTER);

        tableLayout.addView(tableRowHomePageETClesi);

        LinearLayout linearHeaderEVTImsak = GetImsakLinearTimes();
        tableRowHomePageETClesi.addView(linearHeaderEVTImsak);

        LinearLayout linearHeaderEVTGunes = GetGunesLinearTimes();
        tableRowHomePageETClesi.addView(linearHeaderEVTGunes);

        LinearLayout linearHeaderEVTOgle = GetOglenLinearTimes();
        tableRowHomePageETClesi.addView(linearHeaderEVTOgle);

        LinearLayout linearHeaderEVTIkindi = GetIkindiLinearTimes();
        tableRowHomePageETClesi.addView(linearHeaderEVTIkindi);

        LinearLayout linearHeaderEVTAksam = GetAksamLinearTimes();
        tableRowHomePageETClesi.addView(linearHeaderEVTAksam);

        LinearLayout linearHeaderEVTYatsi = GetYatsiLinearTimes();
        tableRowHomePageETClesi.addView(linearHeaderEVTYatsi);

        // Third row: times from nextTimes, in timeColor at 15sp, with blanks where a value is
        // missing.
        TableRow tableRowHomePageFVakitleri=new TableRow(getContext());
        tableRowHomePageFVakitleri.setGravity(Gravity.CENTER);

        tableLayout.addView(tableRowHomePageFVakitleri);

        LinearLayout linearHeaderEVTImsakNext = GetImsakLinearNextTimes();
        tableRowHomePageFVakitleri.addView(linearHeaderEVTImsakNext);

        LinearLayout linearHeaderEVTGunesNext = GetGunesLinearNextTimes();
        tableRowHomePageFVakitleri.addView(linearHeaderEVTGunesNext);

        LinearLayout linearHeaderEVTOgleNext = GetOgleLinearNextTimes();
        tableRowHomePageFVakitleri.addView(linearHeaderEVTOgleNext);

        LinearLayout linearHeaderEVTIkindiNext = GetIkindiLinearNextTimes();
        tableRowHomePageFVakitleri.addView(linearHeaderEVTIkindiNext);

        LinearLayout linearHeaderEVTAksamNext = GetAksamLinearNextTimes();
        tableRowHomePageFVakitleri.addView(linearHeaderEVTAksamNext);

        LinearLayout linearHeaderEVTYatsiNext = GetYatsiLinearNextTimes();
        tableRowHomePageFVakitleri.addView(linearHeaderEVTYatsiNext);

        // The table becomes the single scrollable child, so a table wider than the screen scrolls
        // sideways.
        addView(tableLayout);
    }

    @NonNull
    private LinearLayout GetYatsiLinearNextTimes() {
        LinearLayout linearHeaderEVTYatsiNext=new LinearLayout(getContext());
        // TableRow.LayoutParams(5) pins the cell to column 5 no matter where it is added in the
        // row.
        linearHeaderEVTYatsiNext.setLayoutParams(new TableRow.LayoutParams(5));
        linearHeaderEVTYatsiNext.setGravity(Gravity.CENTER);
        linearHeaderEVTYatsiNext.setOrientation(LinearLayout.VERTICAL);

        SanFransiscoMediumTextView headerEVTYatsiNext=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTYatsiNext, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTYatsiNext.setGravity(Gravity.CENTER);
        headerEVTYatsiNext.setTextColor(timeColor);
        if(nextTimes!=null && nextTimes.lastAlarm.getTime()>0) {
            StringUtils.setTimeText(dateUtils, nextTimes.lastAlarm, is24Hour, headerEVTYatsiNext);
        }
        else{
            // An empty label still fills column 5, so the cell stays in place and the row keeps
            // all six columns aligned.
            headerEVTYatsiNext.setText("");
        }
        // 15sp keeps this row visually smaller than the 17sp row above it.
        headerEVTYatsiNext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        linearHeaderEVTYatsiNext.addView(headerEVTYatsiNext);
        return linearHeaderEVTYatsiNext;
    }

    @NonNull
    private LinearLayout GetAksamLinearNextTimes() {
        LinearLayout linearHeaderEVTAksamNext=new LinearLayout(getContext());
        linearHeaderEVTAksamNext.setLayoutParams(new TableRow.LayoutParams(4));
        linearHeaderEVTAksamNext.setGravity(Gravity.CENTER);
        linearHeaderEVTAksamNext.setOrientation(LinearLayout.VERTICAL);

        SanFransiscoMediumTextView headerEVTAksamNext=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTAksamNext, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTAksamNext.setGravity(Gravity.CENTER);
        headerEVTAksamNext.setTextColor(timeColor);
        if(nextTimes!=null && nextTimes.lastPrefs.getTime()>0) {
            StringUtils.setTimeText(dateUtils, nextTimes.lastPrefs, is24Hour, headerEVTAksamNext);
        }
        else{
            headerEVTAksamNext.setText("");
        }
        headerEVTAksamNext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        linearHeaderEVTAksamNext.addView(headerEVTAksamNext);
        return linearHeaderEVTAksamNext;
    }

    @NonNull
    private LinearLayout GetIkindiLinearNextTimes() {
        LinearLayout linearHeaderEVTIkindiNext=new LinearLayout(getContext());
        linearHeaderEVTIkindiNext.setLayoutParams(new TableRow.LayoutParams(3));
        linearHeaderEVTIkindiNext.setGravity(Gravity.CENTER);
        linearHeaderEVTIkindiNext.setOrientation(LinearLayout.VERTICAL);

        SanFransiscoMediumTextView headerEVTIkindiNext=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTIkindiNext, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTIkindiNext.setGravity(Gravity.CENTER);
        headerEVTIkindiNext.setTextColor(timeColor);
        if(nextTimes!=null && nextTimes.lastDistance.getTime()>0) {
            StringUtils.setTimeText(dateUtils, nextTimes.lastDistance, is24Hour, headerEVTIkindiNext);
        }
        else{
            headerEVTIkindiNext.setText("");
        }
        headerEVTIkindiNext.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        linearHeaderEVTIkindiNext.addView(headerEVTIkindiNext);
        return linearHeaderEVTIkindiNext;
    }

    @NonNull
    private LinearLayout GetOgleLinearNextTimes() {
        LinearLayout linearHeaderEVTOgleNext=new LinearLayout(getContext());
        linearHeaderEVTOgleNext.setLayoutParams(new TableRow.LayoutParams(2));
        linearHeaderEVTOgleNext.setGravity(Gravity.CENTER);
        linearHeaderEVTOgleNext.setOrientation(LinearLayout.VERTICAL);

        SanFransiscoMediumTextView headerEVTOgleNext=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTOgleNext, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTOgleNext.setTextColor(timeColor);
        headerEVTOgleNext.setGravity(Gravity.CENTER);
        if(nextTimes!=null && nextTimes.lastMethod.getTime()>0) {
            StringUtils.setTimeText(dateUtils, nextTimes.lastMethod, is24Hour, headerEVTOgleNext);
        }
        else{
            headerEVTOgleNext.setText("");
        }
        headerEVTOgleNext.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        linearHeaderEVTOgleNext.addView(headerEVTOgleNext);
        return linearHeaderEVTOgleNext;
    }

    @NonNull
    private LinearLayout GetGunesLinearNextTimes() {
        LinearLayout linearHeaderEVTGunesNext=new LinearLayout(getContext());
        linearHeaderEVTGunesNext.setLayoutParams(new TableRow.LayoutParams(1));
        linearHeaderEVTGunesNext.setGravity(Gravity.CENTER);
        linearHeaderEVTGunesNext.setOrientation(LinearLayout.VERTICAL);

        SanFransiscoMediumTextView headerEVTGunesNext=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTGunesNext, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTGunesNext.setTextColor(timeColor);
        headerEVTGunesNext.setGravity(Gravity.CENTER);
        // The text is set to empty unconditionally, so the cell only keeps column 1 in place in
        // this row.
        headerEVTGunesNext.setText("");
        headerEVTGunesNext.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        linearHeaderEVTGunesNext.addView(headerEVTGunesNext);
        return linearHeaderEVTGunesNext;
    }

    @NonNull
    private LinearLayout GetImsakLinearNextTimes() {
        LinearLayout linearHeaderEVTImsakNext=new LinearLayout(getContext());
        linearHeaderEVTImsakNext.setLayoutParams(new TableRow.LayoutParams(0));
        linearHeaderEVTImsakNext.setGravity(Gravity.CENTER);
        linearHeaderEVTImsakNext.setOrientation(LinearLayout.VERTICAL);

        SanFransiscoMediumTextView headerEVTImsakNext=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTImsakNext, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTImsakNext.setGravity(Gravity.CENTER);
        headerEVTImsakNext.setTextColor(timeColor);
        if(nextTimes!=null && nextTimes.lastLocation.getTime()>0) {
            StringUtils.setTimeText(dateUtils, nextTimes.lastLocation, is24Hour, headerEVTImsakNext);
        }
        else if(masjid.type==0){
            StringUtils.setTimeText(dateUtils, new Date(times.lastCity.getTime()-60*60*1000), is24Hour, headerEVTImsakNext);
        }
        else{
            // Types other than 0 with no value from nextTimes show nothing here.
            headerEVTImsakNext.setText("");
        }
        headerEVTImsakNext.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        linearHeaderEVTImsakNext.addView(headerEVTImsakNext);
        return linearHeaderEVTImsakNext;
    }

    @NonNull
    private LinearLayout GetYatsiLinearTimes() {
        LinearLayout linearHeaderEVTYatsi=new LinearLayout(getContext());
        linearHeaderEVTYatsi.setLayoutParams(new TableRow.LayoutParams(5));
        linearHeaderEVTYatsi.setGravity(Gravity.CENTER);
        linearHeaderEVTYatsi.setOrientation(LinearLayout.VERTICAL);

        SanFransiscoMediumTextView headerEVTYatsi=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTYatsi, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTYatsi.setTextColor(headerColor);
        headerEVTYatsi.setGravity(Gravity.CENTER);
        StringUtils.setTimeText(dateUtils, times.lastAlarm, is24Hour, headerEVTYatsi);
        headerEVTYatsi.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        linearHeaderEVTYatsi.addView(headerEVTYatsi);
        return linearHeaderEVTYatsi;
    }

    @NonNull
    private LinearLayout GetAksamLinearTimes() {
        LinearLayout linearHeaderEVTAksam=new LinearLayout(getContext());
        linearHeaderEVTAksam.setLayoutParams(new TableRow.LayoutParams(4));
        linearHeaderEVTAksam.setGravity(Gravity.CENTER);
        linearHeaderEVTAksam.setOrientation(LinearLayout.VERTICAL);

        SanFransiscoMediumTextView headerEVTAksam=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTAksam, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTAksam.setGravity(Gravity.CENTER);
        headerEVTAksam.setTextColor(headerColor);
        StringUtils.setTimeText(dateUtils, times.lastPrefs, is24Hour, headerEVTAksam);
        headerEVTAksam.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        linearHeaderEVTAksam.addView(headerEVTAksam);
        return linearHeaderEVTAksam;
    }

    @NonNull
    private LinearLayout GetIkindiLinearTimes() {
        LinearLayout linearHeaderEVTIkindi=new LinearLayout(getContext());
        linearHeaderEVTIkindi.setLayoutParams(new TableRow.LayoutParams(3));
        linearHeaderEVTIkindi.setGravity(Gravity.CENTER);
        linearHeaderEVTIkindi.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoMediumTextView headerEVTIkindi=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTIkindi, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTIkindi.setTextColor(headerColor);
        headerEVTIkindi.setGravity(Gravity.CENTER);
        StringUtils.setTimeText(dateUtils, times.lastDistance, is24Hour, headerEVTIkindi);
        headerEVTIkindi.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        linearHeaderEVTIkindi.addView(headerEVTIkindi);
        return linearHeaderEVTIkindi;
    }

    @NonNull
    private LinearLayout GetOglenLinearTimes() {
        LinearLayout linearHeaderEVTOgle=new LinearLayout(getContext());
        linearHeaderEVTOgle.setLayoutParams(new TableRow.LayoutParams(2));
        linearHeaderEVTOgle.setGravity(Gravity.CENTER);
        linearHeaderEVTOgle.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoMediumTextView headerEVTOgle=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTOgle, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTOgle.setTextColor(headerColor);
        headerEVTOgle.setGravity(Gravity.CENTER);
        StringUtils.setTimeText(dateUtils, times.lastMethod, is24Hour, headerEVTOgle);
        headerEVTOgle.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        linearHeaderEVTOgle.addView(headerEVTOgle);
        return linearHeaderEVTOgle;
    }

    @NonNull
    private LinearLayout GetGunesLinearTimes() {
        LinearLayout linearHeaderEVTGunes=new LinearLayout(getContext());
        linearHeaderEVTGunes.setLayoutParams(new TableRow.LayoutParams(1));
        linearHeaderEVTGunes.setGravity(Gravity.CENTER);
        linearHeaderEVTGunes.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoMediumTextView headerEVTGunes=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, headerEVTGunes, TextUtils.TruncateAt.MARQUEE, true);
        headerEVTGunes.setTextColor(headerColor);
        headerEVTGunes.setGravity(Gravity.CENTER);
        StringUtils.setTimeText(dateUtils, times.lastCity, is24Hour, headerEVTGunes);
        headerEVTGunes.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        linearHeaderEVTGunes.addView(headerEVTGunes);
        return linearHeaderEVTGunes;
    }

    @NonNull
    private LinearLayout GetImsakLinearTimes() {
        LinearLayout linearHeaderEVTImsak=new LinearLayout(getContext());
        linearHeaderEVTImsak.setLayoutParams(new TableRow.LayoutParams(0));
        linearHeaderEVTImsak.setGravity(Gravity.CENTER);
        linearHeaderEVTImsak.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoMediumTextView headerEVTImsak=new SanFransiscoMediumTextView(getContext());
        // MATCH_PARENT inside the vertical LinearLayout lets the label fill the whole cell, so its
        // centered gravity centers the text in the column.
        headerEVTImsak.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Marquee truncation combined with single-line mode keeps a long time string on one line
        // instead of wrapping and growing the row height.
        headerEVTImsak.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headerEVTImsak.setSingleLine(true);
        headerEVTImsak.setTextColor(headerColor);
        headerEVTImsak.setGravity(Gravity.CENTER);
        StringUtils.setTimeText(dateUtils, times.lastLocation, is24Hour, headerEVTImsak);
        headerEVTImsak.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        linearHeaderEVTImsak.addView(headerEVTImsak);
        return linearHeaderEVTImsak;
    }

    @NonNull
    private LinearLayout GetYatsiLinearHeader() {
        LinearLayout linearYatsiHeader=new LinearLayout(getContext());
        linearYatsiHeader.setLayoutParams(new TableRow.LayoutParams(5));
        linearYatsiHeader.setGravity(Gravity.CENTER);
        linearYatsiHeader.setOrientation(LinearLayout.VERTICAL);

        SanFransiscoMediumTextView vakitYatsiHeader=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, vakitYatsiHeader, TextUtils.TruncateAt.END, true);
        vakitYatsiHeader.setTextColor(headerColor);
        vakitYatsiHeader.setGravity(Gravity.CENTER);
        vakitYatsiHeader.setText(getContext().getString(R.string.yatsi));
        vakitYatsiHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        linearYatsiHeader.addView(vakitYatsiHeader);
        return linearYatsiHeader;
    }

    @NonNull
    private LinearLayout GetAksamLinearHeader() {
        LinearLayout linearAksamHeader=new LinearLayout(getContext());
        linearAksamHeader.setLayoutParams(new TableRow.LayoutParams(4));
        linearAksamHeader.setGravity(Gravity.CENTER);
        linearAksamHeader.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoMediumTextView vakitAksamHeader=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, vakitAksamHeader, TextUtils.TruncateAt.END, true);
        vakitAksamHeader.setGravity(Gravity.CENTER);
        vakitAksamHeader.setTextColor(headerColor);
        vakitAksamHeader.setText(getContext().getString(R.string.aksam));
        vakitAksamHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        linearAksamHeader.addView(vakitAksamHeader);
        return linearAksamHeader;
    }

    @NonNull
    private LinearLayout GetIkindiLinearHeader() {
        LinearLayout linearIkindiHeader=new LinearLayout(getContext());
        linearIkindiHeader.setLayoutParams(new TableRow.LayoutParams(3));
        linearIkindiHeader.setGravity(Gravity.CENTER);
        linearIkindiHeader.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoMediumTextView vakitIkindiHeader=new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, vakitIkindiHeader, TextUtils.TruncateAt.END, true);
        vakitIkindiHeader.setGravity(Gravity.CENTER);
        vakitIkindiHeader.setTextColor(headerColor);
        vakitIkindiHeader.setText(getContext().getString(R.string.ikindi));
        vakitIkindiHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        linearIkindiHeader.addView(vakitIkindiHeader);
        return linearIkindiHeader;
    }

    @NonNull
    private LinearLayout GetOglenLinearHeader() {
        LinearLayout linearOglenHeader = new LinearLayout(getContext());
        linearOglenHeader.setLayoutParams(new TableRow.LayoutParams(2));
        linearOglenHeader.setGravity(Gravity.CENTER);
        linearOglenHeader.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoMediumTextView vakitOglenHeader = new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, vakitOglenHeader, TextUtils.TruncateAt.END, true);
        vakitOglenHeader.setGravity(Gravity.CENTER);
        vakitOglenHeader.setTextColor(headerColor);
        vakitOglenHeader.setText(getContext().getString(R.string.ogle));
        vakitOglenHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        linearOglenHeader.addView(vakitOglenHeader);
        return linearOglenHeader;
    }

    @NonNull
    private LinearLayout GetGunesLinearHeader() {
        LinearLayout linearGunesHeader = new LinearLayout(getContext());
        linearGunesHeader.setLayoutParams(new TableRow.LayoutParams(1));
        linearGunesHeader.setGravity(Gravity.CENTER);
        linearGunesHeader.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoMediumTextView vakitGunesHeader = new SanFransiscoMediumTextView(getContext());
        StringUtils.setupLabel(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, vakitGunesHeader, TextUtils.TruncateAt.END, true);
        vakitGunesHeader.setGravity(Gravity.CENTER);
        vakitGunesHeader.setTextColor(headerColor);
        vakitGunesHeader.setText(getContext().getString(R.string.gunes));
        vakitGunesHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        linearGunesHeader.addView(vakitGunesHeader);
        return linearGunesHeader;
    }

    @NonNull
    private LinearLayout GetImsakLinearHeader() {
        LinearLayout linearImsaklarHeader = new LinearLayout(getContext());
        linearImsaklarHeader.setLayoutParams(new TableRow.LayoutParams(0));
        linearImsaklarHeader.setGravity(Gravity.CENTER);
        linearImsaklarHeader.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoMediumTextView vakitImsaklarHeader = new SanFransiscoMediumTextView(getContext());
        vakitImsaklarHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // END truncation adds an ellipsis when a long translated label does not fit the stretched
        // column width, so the label never wraps.
        vakitImsaklarHeader.setEllipsize(TextUtils.TruncateAt.END);
        vakitImsaklarHeader.setSingleLine(true);
        vakitImsaklarHeader.setGravity(Gravity.CENTER);
        vakitImsaklarHeader.setTextColor(headerColor);
        vakitImsaklarHeader.setText(getContext().getString(R.string.imsak));
        vakitImsaklarHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        linearImsaklarHeader.addView(vakitImsaklarHeader);
        return linearImsaklarHeader;
    }
}
