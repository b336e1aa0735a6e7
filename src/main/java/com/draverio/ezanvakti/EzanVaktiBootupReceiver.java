/*
 * Dispatches one receiver on the intent action. Boot, crash, quick-boot and restart actions hand
 * the intent to BootupReceiverIntentService.enqueue, and TIME_SET reschedules alarms. The
 * namazdayim Aktif and Pasif actions set a flag in AYARLAR, and agenda.answer is forwarded
 * in-process through LocalBroadcast. vakitistegi and vakitistegiservice reply with a system
 * broadcast holding one day's prayer times as epoch milliseconds, the Hijri date and the next
 * day's lastLocation time.
 */
package com.draverio.ezanvakti;

import app.landebex.PrayerTimes;
import app.landebex.AlarmScheduler;
import app.landebex.UpdateTimes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.draverio.ezanvakti.servisler.BootupReceiverIntentService;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;

import broadcast.LocalBroadcast;

import java.util.Calendar;
import java.util.Date;

public class EzanVaktiBootupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefListe = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") || intent.getAction().equals("com.draverio.ezanvakti.crash") || intent.getAction().equals("android.intent.action.QUICKBOOT_POWERON") || intent.getAction().equals("com.draverio.ezanvakti.restart")) {
            // All four restart-style actions share this path, and the received intent is passed on
            // as it is.
            BootupReceiverIntentService.enqueue(context, intent);
        } else if (intent.getAction().equals("android.intent.action.TIME_SET")) {
            try {
                // After a clock change the alarms are rebuilt with updateAlarms(context, false);
                // any failure is ignored.
                new AlarmScheduler().updateAlarms(context, false);
            } catch (Exception e) {
            }
        } else if (intent.getAction().equals("com.draverio.namazdayim.Aktif")) {
            SharedPreferences.Editor edit = prefListe.edit();
            // The flag is written with apply(), so it is stored asynchronously.
            edit.putBoolean("namazdayim", true);
            edit.apply();
        } else if (intent.getAction().equals("com.draverio.namazdayim.Pasif")) {
            SharedPreferences.Editor edit = prefListe.edit();
            edit.putBoolean("namazdayim", false);
            edit.apply();
        } else if (intent.getAction().equals("com.draverio.ezanvakti.vakitistegi")) {
            PrayerTimes zamanlar = new PrayerTimes(context);
            // Without a tarih extra, no reply is sent; tarih is read as epoch milliseconds.
            if (intent.hasExtra("tarih")) {
                Date tarih = new Date(intent.getLongExtra("tarih", 0));
                UpdateTimes ezanVakti = zamanlar.getPrayerTimes(tarih);
                Intent vakitIstek = new Intent("com.draverio.ezanvakti.vakitcevap");
                // The seven UpdateTimes values go out under the keys tarih, imsak, gunes, ogle,
                // ikindi, aksam and yatsi, in the same order that sendWearData uses.
                vakitIstek.putExtra("tarih", ezanVakti.lastSync.getTime());
                vakitIstek.putExtra("imsak", ezanVakti.lastLocation.getTime());
                vakitIstek.putExtra("gunes", ezanVakti.lastCity.getTime());
                vakitIstek.putExtra("ogle", ezanVakti.lastMethod.getTime());
                vakitIstek.putExtra("ikindi", ezanVakti.lastDistance.getTime());
                vakitIstek.putExtra("aksam", ezanVakti.lastPrefs.getTime());
                vakitIstek.putExtra("yatsi", ezanVakti.lastAlarm.getTime());
                Calendar gun = Calendar.getInstance();
                gun.setTime(tarih);
                // The Hijri date is for the requested day, not today, and uses the
                // hicriduzeltmeint offset.
                HijriCalendar hc = new HijriCalendar(gun, prefListe.getInt("hicriduzeltmeint", 0), context);
                try {
                    // Month 1 reads dk_aylar[0]. A failure here or in the holiday lookup below
                    // only leaves out that one extra, because each has its own try.
                    vakitIstek.putExtra("hicri", new StringBuilder().append(String.format("%d", hc.getDay())).append(" ").append(context.getResources().getStringArray(R.array.dk_aylar)[hc.getMonth() - 1]).append(" ").append(String.format("%d", hc.getYear())).toString());
                } catch (Exception e) {
                }
                try {
                    // holidayCode() is used as an index into holydays; an out-of-range index
                    // leaves holyday out.
                    vakitIstek.putExtra("holyday", context.getResources().getStringArray(R.array.holydays)[hc.holidayCode()]);
                } catch (Exception e) {
                }
                // tarih is shifted in place by 86,400,000 ms. gun is unaffected because
                // Calendar.setTime copied its milliseconds.
                tarih.setTime(tarih.getTime() + 86400000);
                // Only the next day's lastLocation time is sent, as yarinimsak.
                vakitIstek.putExtra("yarinimsak", zamanlar.getPrayerTimes(tarih).lastLocation.getTime());
                context.sendBroadcast(vakitIstek);
            }
        } else if (intent.getAction().equals("com.draverio.agenda.answer")) {
            Intent i = new Intent("com.draverio.agenda.answer.internal");
            // Extras are copied only when present, then re-sent within the app as
            // agenda.answer.internal.
            if (intent.getExtras() != null) {
                i.putExtras(intent.getExtras());
            }
            LocalBroadcast.getInstance(context).sendBroadcast(i);
        } else if (intent.getAction().equals("com.draverio.ezanvakti.vakitistegiservice")) {
            PrayerTimes zamanlar = new PrayerTimes(context);

            // This request carries no date; the reply is always for the current moment.
            Date whatDate = new Date();
            UpdateTimes ezanVakti = zamanlar.getPrayerTimes(whatDate);

            Intent vakitIstek = new Intent("com.draverio.ezanvakti.vakitcevabiservice");
            vakitIstek.putExtra("tarih", ezanVakti.lastSync.getTime());
            vakitIstek.putExtra("imsak", ezanVakti.lastLocation.getTime());
            vakitIstek.putExtra("gunes", ezanVakti.lastCity.getTime());
            vakitIstek.putExtra("ogle", ezanVakti.lastMethod.getTime());
            vakitIstek.putExtra("ikindi", ezanVakti.lastDistance.getTime());
            vakitIstek.putExtra("aksam", ezanVakti.lastPrefs.getTime());
            vakitIstek.putExtra("yatsi", ezanVakti.lastAlarm.getTime());
            // Here the Hijri date goes out as three int extras rather than as text, and for today.
            HijriCalendar hc = new HijriCalendar(Calendar.getInstance(), prefListe.getInt("hicriduzeltmeint", 0), context);
            try {
                vakitIstek.putExtra("hicriyil", hc.getYear());
                vakitIstek.putExtra("hicriay", hc.getMonth());
                vakitIstek.putExtra("hicrigun", hc.getDay());
            } catch (Exception e) {
            }
            // As above, the next day is the current instant plus 86,400,000 ms.
            whatDate.setTime(whatDate.getTime() + 86400000);
            vakitIstek.putExtra("yarinimsak", zamanlar.getPrayerTimes(whatDate).lastLocation.getTime());
            context.sendBroadcast(vakitIstek);
        }
    }
}
