package app.amel;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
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
            SharedPreferences settings = this.host.getHostActivity().getSharedPreferences("AMELDEFTERI", 0);
            // Defaults to 23:00 when no reminder time is saved.
            int hour = settings.getInt("uyarisaati", 23);
            int minute = settings.getInt("uyaridk", 0);
            try {
                java.util.Date date = new java.util.Date();
                date.setHours(hour);
                date.setMinutes(minute);
                date.setSeconds(0);
                // A time already past today moves to tomorrow. Switching on at 23:30 for 23:00
                // fires the next day at 23:00.
                if (date.getTime() < new java.util.Date().getTime()) {
                    date.setTime(date.getTime() + 86400000);
                }
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                Intent mIntent = new Intent(this.host.getHostActivity(), AmelUyariActivity.class);
                // FLAG_ACTIVITY_NEW_TASK, since the activity is started from an alarm and not from
                // an activity.
                mIntent.addFlags(268435456);
                mIntent.putExtra("olay", "alarm");
                Activity hostActivity = this.host.getHostActivity();
                int i = 98765;
                Intent intent = mIntent;
                // Above API 30 this is FLAG_UPDATE_CURRENT plus FLAG_IMMUTABLE, which newer
                // platforms require; otherwise it is FLAG_UPDATE_CURRENT alone.
                int i2 = Build.VERSION.SDK_INT > 30 ? 167772160 : 134217728;
                pintent = PendingIntent.getActivity(hostActivity, i, intent, i2);
                ((AlarmManager) this.host.getHostActivity().getSystemService("alarm")).set(0, c.getTimeInMillis(), pintent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent amelAlarmIntent = new Intent(this.host.getHostActivity(), AmelUyariActivity.class);
            try {
                amelAlarmIntent.setFlags(268435456);
            } catch (Exception e) {
            }
            amelAlarmIntent.putExtra("olay", "alarm");
            Activity hostActivity = this.host.getHostActivity();
            int i = 98765;
            Intent intent = amelAlarmIntent;
            int i2 = Build.VERSION.SDK_INT > 30 ? 167772160 : 134217728;
            // Same target, request code and flags as when scheduling, so cancel matches that
            // PendingIntent. Extras do not affect the match.
            pintent = PendingIntent.getActivity(hostActivity, i, intent, i2);
            ((AlarmManager) this.host.getHostActivity().getSystemService("alarm")).cancel(pintent);
        }
        this.host.getHostActivity().getSharedPreferences("AMELDEFTERI", 0).edit().putBoolean("uyari", checked).apply();
    }
}
