/*
 * Holds the views of the countdown card and starts its CountdownHandler once, in the constructor.
 * The date text comes from the adapter's Hijri calendar. The current time then picks the first
 * message: 2 around PrayerTimes.dstEnd, 1 late in Hijri month 9 or on the first of month 10 before
 * a cutoff, and 0 otherwise. showingCountdown is the flag the handler flips and reads.
 */
package app.home;

import com.draverio.ezanvakti.R;
import app.landebex.PrayerTimes;

import time.TimeUtil;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;

import java.util.Date;

public final class CountdownViewHolder extends RecyclerView.ViewHolder {
    public final CountdownHandler handler;
    public final TextView titleView;
    public final TextView secondView;
    public final TextView hijriView;
    public final TextView timeView;
    public final View card;
    public final View clickView;
    public final FeedAdapter adapter;
    public final TextView minuteView;
    public boolean showingCountdown;

    public CountdownViewHolder(FeedAdapter feedAdapter, View view) {
        super(view);
        this.handler = new CountdownHandler(this);

        this.adapter = feedAdapter;
        this.card = view;
        ((TextView) view.findViewById(R.id.dateText)).setText(feedAdapter.calendar.getDay() + " " + feedAdapter.context.getResources().getStringArray(R.array.hijriMonths)[feedAdapter.calendar.getMonth() - 1]);
        this.titleView = view.findViewById(R.id.txt_title);
        this.timeView = view.findViewById(R.id.info_text);
        this.minuteView = view.findViewById(R.id.basmalaText);
        this.secondView = view.findViewById(R.id.khatm_date);
        this.hijriView = view.findViewById(R.id.khatm_members_count);
        this.clickView = view.findViewById(R.id.verseTitleBar);
        // The card background changes only when the adapter's showHeader flag is set.
        if (feedAdapter.showHeader) {
            view.findViewById(R.id.countdown_background).setBackgroundResource(R.drawable.countdown_card_background);
        }
        this.clickView.setOnClickListener(new OpenCountdownClickListener(this));
        long currentTimeMillis = new Date().getTime();
        // From ten days before until ten hours after the Eid prayer date
        if (PrayerTimes.dstEnd.getTime() - 864000000L < currentTimeMillis && currentTimeMillis < PrayerTimes.dstEnd.getTime() + 36000000L) {
            // Message 2 takes priority, so the Hijri-date check below runs only outside that
            // window.
            this.handler.sendEmptyMessage(2);
        } else {
            HijriCalendar hijriCalendar = feedAdapter.calendar;
            // && binds tighter than ||, so this reads as (month 9 and day above 28) or (month 10,
            // day 1, and before lastCity plus one hour). Example: day 29 of month 9 sends message
            // 1 at any time of day.
            if (hijriCalendar.getMonth() == 9 && hijriCalendar.getDay() > 28 || hijriCalendar.getMonth() == 10 && hijriCalendar.getDay() == 1 && TimeUtil.currentTimeMillis() < feedAdapter.prayerSource.lastCity.getTime() + 3600000L) {
                this.handler.sendEmptyMessage(1);
            } else {
                this.handler.sendEmptyMessage(0);
            }
        }
    }
}
