/*
 * Chooses a content tag from the adapter's Hijri calendar and the weekday, then loads one random
 * item for that tag into the adapter's settings off the main thread. Whatever happens,
 * onPostExecute posts message 15 to the adapter's handler after 100 ms, and that message is the
 * cue to use the new settings.
 */
package app.home;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.landebex.AppHelper;
import app.melody.ContentRepository;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;

import java.util.Date;

public final class CalendarLoadTask extends AsyncTask<Void, Integer, String> {
    public final FeedAdapter adapter;

    public CalendarLoadTask(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    public String doInBackground(Void... arg0) {
        try {
            String tag = "";
            HijriCalendar hc = adapter.calendar;
            Context context = adapter.context;
            // A matched holiday code takes precedence, because the later checks run only while tag
            // is empty; code 1 on a Friday still gives "ag".
            switch (hc.holidayCode()) {
                case 10:
                    tag = "kb";
                    break;
                case 4:
                    tag = "rk";
                    break;
                case 5:
                    tag = "mk";
                    break;
                case 7:
                    tag = "kd";
                    break;
                case 1:
                    tag = "ag";
                    break;
                case 6:
                    tag = "bk";
                    break;
                case 8:
                    tag = "rb";
                    break;
                case 0:
                    tag = "hb";
                    break;
                case 2:
                    tag = "me";
                    break;
            }
            // Date.getDay(): 5 = cuma
            if (TextUtils.isEmpty(tag) && new Date().getDay() == 5) {
                tag = "cu";
            }
            // Months 7, 8 and 9 qualify, so month 8 with no holiday on a Thursday gives "ua".
            if (TextUtils.isEmpty(tag) && hc.getMonth() > 6 && hc.getMonth() < 10) {
                tag = "ua";
            }
            if (TextUtils.isEmpty(tag)) {
                tag = "ge";
            }

            // The last argument is true when the context is not a HolderActivity; any failure is
            // swallowed and settings keeps its old value.
            adapter.settings = ContentRepository.pickRandomItem(context, AppHelper.toLanguageCode(adapter.cityId), tag, !(context instanceof HolderActivity));
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
    }

    @Override
    public void onPostExecute(String result) {
        adapter.handler.sendEmptyMessageDelayed(15, 100);
    }
}
