package app.prayer.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Date;

/**
 * Minute refresh of the Ramadan texts: the time left to iftar (today's maghrib) or, after it, to
 * imsak, written into the hijri line and, with the iftar counter on, into the iftar chart title.
 */
public final class RamadanCountdownHandler extends Handler {
    public final PrayerTimesFragment fragment;

    public RamadanCountdownHandler(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            Date now = new Date();
            boolean iftar = now.before(fragment.todayTimes.lastPrefs);
            Date target = iftar ? fragment.todayTimes.lastPrefs
                    : now.before(fragment.todayTimes.lastLocation) ? fragment.todayTimes.lastLocation : fragment.prayerData.getTomorrowFajr();
            int minutes = (int) ((target.getTime() - now.getTime()) / 60000L);
            String text = fragment.getString(iftar ? com.draverio.ezanvakti.R.string.iftar_text : com.draverio.ezanvakti.R.string.imsak_text)
                    + " " + String.format("%02d:%02d", minutes / 60, minutes % 60);
            if (fragment.hicriTextView != null)
                fragment.hicriTextView.setText(text);
            if (fragment.iftarCounter && fragment.titleView instanceof TextView)
                ((TextView) fragment.titleView).setText(text);
        } catch (Exception ignored) {
        }
    }
}
