/*
 * Drives the countdown card of a CountdownViewHolder through three message codes. Message 0 shows
 * the hours and minutes left until the next target time from the adapter's prayer source, then
 * reschedules itself for the next minute. Message 1 switches between that countdown and the time
 * from PrayerTimes.dstBegin every four seconds. Message 2 shows a fixed view with the time from
 * PrayerTimes.dstEnd. The holder's showingCountdown flag is shared state: while it is true,
 * message 0 does nothing.
 */
package app.home;

import android.view.View;
import com.draverio.ezanvakti.R;
import app.landebex.DateUtils;
import app.landebex.PrayerTimes;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.Date;

public final class CountdownHandler extends Handler {
    public final CountdownViewHolder holder;

    public CountdownHandler(CountdownViewHolder countdownViewHolder) {
        this.holder = countdownViewHolder;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        Handler handler = this.holder.handler;
        FeedAdapter feedAdapter = this.holder.adapter;
        if (i == 0) {
            // While the toggle shows the fixed time, minute updates stop here; switching back
            // sends message 0 again.
            if (this.holder.showingCountdown) {
                return;
            }
            try {
                Date date = new Date();
                Date date2 = feedAdapter.prayerSource.lastLocation;
                // Picks the title. Before lastLocation it uses kerahat_remaining, from then up to
                // lastPrefs iftar_remaining, and after lastPrefs kerahat_remaining again.
                String string = date2.getTime() > date.getTime() ? feedAdapter.context.getString(R.string.kerahat_remaining) : date.getTime() <= feedAdapter.prayerSource.lastPrefs.getTime() ? feedAdapter.context.getString(R.string.iftar_remaining) : feedAdapter.context.getString(R.string.kerahat_remaining);
                // The same three-way choice picks the target. Example: now 18:00, lastLocation
                // 05:00 and lastPrefs 19:30 give a target of 19:30, 90 minutes away; after 19:30
                // the target becomes tomorrow's lastLocation.
                if (date2.getTime() > date.getTime()) {
                    date2 = feedAdapter.prayerSource.lastLocation;
                } else if (date.getTime() <= feedAdapter.prayerSource.lastPrefs.getTime()) {
                    date2 = feedAdapter.prayerSource.lastPrefs;
                } else {
                    date2 = feedAdapter.appModel.tomorrow.lastLocation;
                }
                long time = date2.getTime() - date.getTime();
                // A target already in the past switches the source to today's times and recomputes
                // at once.
                if (time < 0) {
                    feedAdapter.prayerSource = feedAdapter.appModel.today;
                    handler.sendEmptyMessage(0);
                    return;
                }
                this.holder.titleView.setText(string);
                // Example: 5,430,000 ms is 5430 s, which gives hours 1 and minutes (5430/60)%60 =
                // 30, shown as "01" and "30". Seconds are dropped and hours are not capped.
                int seconds = (int) (time / 1000);
                int hours = seconds / 3600;
                String hoursText = String.format("%02d", hours);
                String minutesText = String.format("%02d", (seconds / 60) % 60);
                // Hours go into timeView and minutes into secondView.
                this.holder.timeView.setText(hoursText);
                this.holder.secondView.setText(minutesText);
                // Refresh at the start of the next minute
                handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + ((60 - new Date().getSeconds()) * 1000L));
                return;
            } catch (Exception e) {
                return;
            }
        }
        // Codes other than 0, 1 and 2 are ignored.
        if (i != 1) {
            if (i == 2) {
                // Message 2 hides the three extra text views and is never resent here, so this
                // view stays fixed.
                this.holder.minuteView.setVisibility(View.GONE);
                this.holder.secondView.setVisibility(View.GONE);
                this.holder.hijriView.setVisibility(View.GONE);
                // The time is formatted with the adapter's is24Hour setting.
                Date date3 = new Date(feedAdapter.appModel.getAlarmMillis(PrayerTimes.dstEnd));
                this.holder.titleView.setText(feedAdapter.appModel.city.name + "\nBayram Namazı");
                this.holder.timeView.setText(DateUtils.formatTime(date3, feedAdapter.is24Hour));
                return;
            }
            return;
        }
        // Each message 1 flips the flag and sends itself again after 4000 ms, so the two views
        // keep alternating.
        this.holder.showingCountdown = !this.holder.showingCountdown;
        if (this.holder.showingCountdown) {
            this.holder.minuteView.setVisibility(View.GONE);
            this.holder.secondView.setVisibility(View.GONE);
            this.holder.hijriView.setVisibility(View.GONE);
            Date date4 = new Date(feedAdapter.appModel.getAlarmMillis(PrayerTimes.dstBegin));
            this.holder.titleView.setText(feedAdapter.appModel.city.name + "\nBayram Namazı");
            this.holder.timeView.setText(DateUtils.formatTime(date4, feedAdapter.is24Hour));
        } else {
            this.holder.minuteView.setVisibility(View.VISIBLE);
            this.holder.secondView.setVisibility(View.VISIBLE);
            this.holder.hijriView.setVisibility(View.VISIBLE);
            // Restarts the countdown at once, because message 0 returned early while the flag was
            // set.
            handler.sendEmptyMessage(0);
        }
        handler.sendEmptyMessageDelayed(1, 4000);
    }
}
