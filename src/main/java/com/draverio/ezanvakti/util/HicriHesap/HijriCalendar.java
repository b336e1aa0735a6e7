/*
 * Works out the Hijri day, month and year for baseDate shifted by dayOffset, choosing among three
 * sources inside recalculate. If baseDate falls strictly between the oldest and newest month
 * starts recorded from hijri.json, the day count from the matching month start is used. Otherwise
 * a date string stored in preferences under the Gregorian key is read, or, when none is stored or
 * iscalculate is set, the date is derived from the new moon and crescent visibility. The getters
 * recalculate when the result is over fifteen minutes old, and holidayCode maps the Hijri date to
 * a code.
 */
package com.draverio.ezanvakti.util.HicriHesap;

import time.TimeUtil;

import app.landebex.AlarmConfig;
import app.landebex.DateUtils;
import app.landebex.UpdateTimes;
import app.landebex.PrayerTimes;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HijriCalendar {

    /**
     * prefs, eveningMode, dayOffset, baseDate and context are all read by recalculate, so they
     * must be set before the call at the end.
     */
    public HijriCalendar(Calendar initalDate,int m, Context cont){
        prefs = cont.getSharedPreferences("HICRIGUNLER",Context.MODE_PRIVATE);
        eveningMode = prefs.getBoolean("isaksam", false);
        dayOffset = m;
        baseDate = initalDate;
        context = cont;
        recalculate();
    }
    /**
     * Month starts newest first, read lazily from hijri.json and reused across runs until
     * refreshData empties the list.
     */
    public ArrayList<HijriEntry> entries = new ArrayList<HijriEntry>();
    public Context context;
    public SharedPreferences prefs;
    public Calendar baseDate;
    public int hijriDay, hijriYear, hijriMonth, dayOffset;
    /**
     * Day number of the crescent visibility moment; it keeps its earlier value, initially 0, when
     * the visibility root is not found.
     */
    public double fraction;
    public long lastUpdate = 0;
    public boolean eveningMode;
    public Calendar calendar ;

    // Gün kaydırmasını uygular, ay ve yıl taşmalarını düzeltir
    public final void applyDayOffset(){
        // Treats every month as 30 days and moves at most one month: day 29 with offset +2 gives
        // 31, so day 1 of the next month, and month 12 rolls to month 1 of the next year; day 1
        // with offset -1 gives 0, so day 30 of the previous month.
        int atızır = hijriDay + dayOffset;
        int atızbir;

        if(atızır <= 0){
            hijriDay = atızır + 30;
            atızbir = hijriMonth - 1;
            if(atızbir == 0){
                hijriMonth = 12;
                hijriYear--;
            }else{
                hijriMonth = atızbir;
            }
        }else if(atızır > 30){
            hijriDay = atızır % 30;
            atızbir = hijriMonth + 1;
            if(atızbir > 12){
                hijriMonth = 1;
                hijriYear++;
            }else{
                hijriMonth = atızbir;
            }
        }else{
            hijriDay = atızır;
        }
    }

    public final void recalculate(){

        lastUpdate = TimeUtil.now();

        Calendar baz = Calendar.getInstance();
        baz.setTime(baseDate.getTime());

        // In evening mode the prayer settings are loaded, and when today's lastPrefs time is
        // earlier than this run the Gregorian day moves one ahead; only baz changes, baseDate
        // stays as is.
        if(eveningMode){
            PrayerTimes prayerTimes = new PrayerTimes();
            prayerTimes.today = new UpdateTimes();
            prayerTimes.tomorrow = new UpdateTimes();
            prayerTimes.currentAlert = new Date();
            prayerTimes.lastCalc = new Date();
            prayerTimes.dateUtil = new DateUtils();
            prayerTimes.dstMode = 0;
            prayerTimes.silentDelay = 0;
            prayerTimes.outdated = Boolean.FALSE;
            prayerTimes.dataMissing = Boolean.FALSE;
            prayerTimes.fridayTracking = Boolean.FALSE;
            prayerTimes.silentMode = Boolean.FALSE;
            prayerTimes.imsakOnTime = Boolean.TRUE;
            prayerTimes.cityIndex = 1;
            prayerTimes.kerahatMinutes = 20;
            prayerTimes.cityCount = 1;
            prayerTimes.city = new AlarmConfig();
            prayerTimes.feastDelay = 42;
            prayerTimes.cities = new ArrayList<>();
            prayerTimes.localMode = 0;
            prayerTimes.notifyOnly = false;
            prayerTimes.notifyVoiceOnly = false;
            prayerTimes.localized = false;
            prayerTimes.inMasjeed = false;
            prayerTimes.loadSettings(context, true);
            if(prayerTimes.today.lastPrefs.getTime() < lastUpdate)
                baz.add(Calendar.DAY_OF_YEAR,1);
        }

        int month;
        int day;


        int year = baz.get(Calendar.YEAR);
        month = baz.get(Calendar.MONTH)+1;
        day = baz.get(Calendar.DAY_OF_MONTH);

        boolean iscalculate = prefs.getBoolean("iscalculate",false);
        String tarihlar = prefs.getString(year + "-" + month + "-" + day ,"");

        DateUtils dtf = new DateUtils();
        Date suankisi = new Date();
        // The newest month start is read before a possible refresh, and refreshData only starts an
        // asynchronous download, so a missing file is not filled during this run.
        Date ilkhicriay = DateUtils.parseIsoDate(prefs.getString("ilkhicriay", ""));
        boolean calculate = false;



        if(!new File(context.getFilesDir() + "/hijri.json").exists() || TextUtils.isEmpty(prefs.getString("ilkhicriay", ""))){

            refreshData(dtf);
        }

        // The table is used only when baseDate lies strictly after the oldest and before the
        // newest month start; dates on or outside either bound go to the stored or computed paths.
        Date sonhicriay =  DateUtils.parseIsoDate(prefs.getString("sonhicriay", ""));


        // Liste yeniden eskiye sıralı: ilkhicriay en yeni, sonhicriay en eski tarihtir
        if(ilkhicriay.getTime() <= baseDate.getTime().getTime()  || sonhicriay.getTime() >= baseDate.getTime().getTime())
        {
            calculate = false;

        }else{

            // Inside the table range, a songuncelleme stamp older than 90 days asks for a refresh,
            // which itself runs at most once per 12 hours.
            long farkgün = daysBetween(DateUtils.parseIsoDate( prefs.getString("songuncelleme","2000-01-01")),  suankisi);

            if(farkgün > 90)
                refreshData(dtf);

            calculate = true;
        }


        if(calculate)
        {

            HijriEntry monthEntry = null;
            try{


                Gson gson = new Gson();



                // The file is parsed only when the list is empty, so each refresh that clears the
                // list forces a reread.
                if(entries == null || entries.isEmpty()){
                    String filePath = context.getFilesDir() + "/hijri.json";
                    FileReader okuyucu = new FileReader(filePath);
                    try{
                        entries =  gson.fromJson(okuyucu, new TypeToken<ArrayList<HijriEntry>>(){}.getType());
                    }finally{
                        okuyucu.close();
                    }
                }


                for (int cx = 0; cx < entries.size(); cx++) {
                    if(entries.get(cx).date.getTime() <= baseDate.getTime().getTime()){
                        monthEntry = entries.get(cx);
                        break;
                    }
                }


            }catch(Exception ep){	monthEntry = null;}


            if(monthEntry != null ){
                // Counts whole days from the month start to the Gregorian date of baz, rounding
                // away fractions: a start two days earlier gives day 3.
                day = (int) Math.round((DateUtils.parseIsoDate(year + "-" + month + "-" + day).getTime() - monthEntry.date.getTime()) / (1000.0 * 60 * 60 * 24));
                hijriYear = monthEntry.year;
                hijriMonth = monthEntry.month;
                hijriDay = day + 1;

                applyDayOffset();
                // Returns without setting calendar, so holidayCode then uses its previous value or
                // the current time.
                return;
            }



        }


        if(tarihlar.equals("") || iscalculate){
            double jd = JulianDayConverter.toJulianDay(year, month, day, 0, 0, 0.0);
            calendar = JulianDayConverter.fromJulianDay(jd);
            double T = (jd - 51544.5) / 36525.0;
            double step = 0.0001916495550992471; // 7 gün (yüzyıl cinsinden)
            double oldT = T - step;

            boolean[] converged = new boolean[1];
            Elongation eF = new Elongation();
            CrescentVisibility vF = new CrescentVisibility();

            // Uzaması değişim konumu olan zamanı hesaplıyoruz
            double elongOld = eF.evaluate(oldT);
            double elongNow = eF.evaluate(T);

            // Steps back a week at a time until elongation goes from negative at oldT to
            // non-negative at T; requiring a rise skips the drop from +π to -π, so [oldT, T]
            // brackets the latest new moon.
            while ((elongOld * elongNow > 0) || (elongNow < elongOld)) {
                double olderT = oldT - step;
                double elongOlder = eF.evaluate(olderT);
                T = oldT;
                oldT = olderT;
                elongNow = elongOld;
                elongOld = elongOlder;
            }

            double newMoon = AstroMath.findRoot(eF, oldT, T, 9.506426344208685E-9, converged);

            // Converts the new moon back to the day scale and divides by a fixed period to get a
            // month count, split into year and month: hjDate 1265 gives year 1341 + 105 = 1446 and
            // month 5 + 1 = 6.
            int hjDate = (int) Math.floor((newMoon * 36525.0 + 51544.5 + 7.0 - 23435.90347) / 29.530588861) + 5;
            hijriYear = 1341 + (hjDate / 12);
            hijriMonth = (hjDate % 12) + 1;

            // Hilalin görünür olduğu zaman hesaplanır.
            if (converged[0]) {
                double observTime = 8.213552361396303E-5; // 3 gün (yüzyıl cinsinden)
                // Searches up to three days after the new moon for the moment the separation
                // reaches 8 degrees, kept as a day number.
                fraction = 51544.5 + (AstroMath.findRoot(vF, newMoon, newMoon + observTime, 9.506426344208685E-9, converged) * 36525);
            }


            hijriDay = (int) (jd - Math.round(0.279166666666667 + fraction)) + 1;
            applyDayOffset();


        }else{
            try{
                // This path moves only the Gregorian calendar by dayOffset; the stored Hijri
                // values are used unshifted, and a malformed string leaves the previous values.
                baz.add(Calendar.DAY_OF_YEAR,dayOffset);
                calendar = baz;
                String[] dizi = tarihlar.split("-");
                hijriYear = Integer.parseInt(dizi[0]);
                hijriMonth = Integer.parseInt(dizi[1]);
                hijriDay = Integer.parseInt(dizi[2]);

            }catch(Exception ep){}
        }
    }
    public int holidayCode(){
        // calendar supplies the weekday for the Thursday rules; if no run has set it, the current
        // date is used.
        if(calendar == null)
            calendar = Calendar.getInstance();
        // Returns -1 for any date without a code; months not listed fall straight through to it.
        switch(hijriMonth){
            case 1:
                //1 Muharrem 	10 Muharrem
                if(hijriDay == 1)
                    return 0;
                if(hijriDay == 10)
                    return 1;

                break;
            case 3:
                //11 Rebiülevvel
                if(hijriDay == 11)
                    return 2;

                break;
            case 6:
                //Cemaziyelahir sonundaki Perşembe
                if(hijriDay > 28 && calendar
                        .get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY){
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(calendar.getTimeInMillis());
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    return 4;
                }
                break;
            case 7:
                //1 Recep 	ilk haftadaki Perşembe 	26 Recep
                int icnc = -1;
                if(hijriDay == 1)
                    icnc = 3;

                if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY && hijriDay < 7)
                    icnc = 4;

                if(hijriDay == 26)
                    return 5;

                return icnc;
            case 8:
                //Sadece 14 Şaban
                if(hijriDay == 14)
                    return 6;

                break;
            case 9:
                //26 Ramazan
                if(hijriDay == 26)
                    return 7;

                break;
            case 10:
                //1-2-3 Şevval
                if(hijriDay == 1 || hijriDay == 2 || hijriDay == 3)
                    return 8;

                break;
            case 12:
                //9 Zilhicce	 	10-11-12-13 Zihlicce
                if(hijriDay == 9)
                    return 9;

                if(hijriDay == 10 || hijriDay == 11 || hijriDay == 12 || hijriDay == 13)
                    return 10;

                break;
        }

        return -1;
    }

    /**
     * Whole 24-hour periods, truncated toward zero: 36 hours gives 1.
     */
    public static int daysBetween(Date d1, Date d2){
        return (int)((d2.getTime() - d1.getTime())
                / (1000 * 60 * 60 * 24));
    }

    public int getDay(){
        // More than 900000 ms since the last run forces a recalculation, so the value follows the
        // clock and the evening switch.
        long aradakizaman = TimeUtil.now() - lastUpdate;
        if(aradakizaman > (15 * 60 * 1000)){
            recalculate();
        }
        return hijriDay;
    }

    public int getMonth(){
        long aradakizaman = TimeUtil.now() - lastUpdate;
        if(aradakizaman > (15 * 60 * 1000)){
            recalculate();
        }
        return hijriMonth;
    }

    public int getYear(){
        long aradakizaman = TimeUtil.now() - lastUpdate;
        if(aradakizaman > (15 * 60 * 1000)){
            recalculate();
        }
        return hijriYear;
    }

    public void setDate(Date d){
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        baseDate = cal;
        recalculate();
    }

    public final void refreshData(DateUtils dtf) {
        // Runs at most once per 12 hours; the stamp is written before the download starts, so a
        // failed download also waits out the interval.
        if(TimeUtil.now() - DateUtils.parseIsoDate(prefs.getString("songuncelleme","2000-01-01")).getTime() > (1000*60*60*12)){
            prefs.edit().putString("songuncelleme", DateUtils.formatIsoDate(new Date())).apply();
            entries = new ArrayList<HijriEntry>();
            HijriCache.loadAsync(context, null);
        }
    }

}
