/*
 * Schedules or cancels a daily reminder when a switch changes, then stores the switch state. When
 * the switch is checked, it reads the saved hour and minute from the "AMELDEFTERI" preferences. It
 * works out the next time that clock time occurs, today or tomorrow, and sets a wake-up alarm that
 * opens AmelUyariActivity with the extra "olay" set to "alarm". When the switch is unchecked, it
 * builds an equal PendingIntent and cancels it. Both branches end by saving the new state under
 * "uyari".
 */
package app.amel;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import com.draverio.ezanvakti.ameldefteri.AmelUyariActivity;

import java.util.Calendar;
import java.util.Date;

public final class AmelAlarmToggle implements CompoundButton.OnCheckedChangeListener {
    public final AmelFragment host;

    public AmelAlarmToggle(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        PendingIntent pintent;
        if (checked) {
            SharedPreferences settings = this.host.getHostActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE);
            // With nothing saved, the default time is 23:00.
            int hour = settings.getInt("uyarisaati", 23);
            int minute = settings.getInt("uyaridk", 0);
            try {
                java.util.Date date = new java.util.Date();
                date.setHours(hour);
                date.setMinutes(minute);
                date.setSeconds(0);
                // If today's time has already passed, one day (86,400,000 ms) is added. For
                // example, at 23:30 with 23:00 saved, the alarm goes to 23:00 tomorrow.
                if (date.getTime() < new java.util.Date().getTime()) {
                    date.setTime(date.getTime() + 86400000);
                }
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                Intent mIntent = new Intent(this.host.getHostActivity(), AmelUyariActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("olay", "alarm");
                Activity hostActivity = this.host.getHostActivity();
                // Above API 30 this is FLAG_UPDATE_CURRENT plus FLAG_MUTABLE, since newer
                // platforms require a mutability flag; otherwise it is FLAG_UPDATE_CURRENT alone.
                int flags = Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                // The cancel branch builds the same request code 98765 with the same target class.
                // Without that match, cancel would not find this alarm.
                pintent = PendingIntent.getActivity(hostActivity, 98765, mIntent, flags);
                ((AlarmManager) this.host.getHostActivity().getSystemService("alarm")).set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pintent);
            } catch (Exception e) {
                // A failure is only printed, and the preference below is still written as checked.
                e.printStackTrace();
            }
        } else {
            // Cancelling needs a PendingIntent equal to the one that was scheduled, so it is
            // rebuilt here with the same class, request code and flags.
            Intent amelAlarmIntent = new Intent(this.host.getHostActivity(), AmelUyariActivity.class);
            try {
                amelAlarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
            }
            amelAlarmIntent.putExtra("olay", "alarm");
            Activity hostActivity = this.host.getHostActivity();
            int flags = Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            pintent = PendingIntent.getActivity(hostActivity, 98765, amelAlarmIntent, flags);
            ((AlarmManager) this.host.getHostActivity().getSystemService("alarm")).cancel(pintent);
        }
        // This runs after either branch, so "uyari" always mirrors the switch, even when
        // scheduling failed.
        this.host.getHostActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE).edit().putBoolean("uyari", checked).apply();
    }
}
