/*
 * Shows a countdown to the next time taken from PrayerTimes, a Hijri date, a row with the dstBegin
 * time, and tiles that open an HTML reader activity on a language-specific book path.
 * onActivityCreated loads preferences and PrayerTimes, wires the views and posts the first message
 * to tickHandler, which recomputes the countdown and re-posts itself once a minute. onPause and
 * onResume control that loop through isPaused. Tapping the bayram row opens a full-screen dialog
 * with the same time, where the user can open a prayer book page or share the time as text.
 */
package com.draverio.ezanvakti;

import time.TimeUtil;

import app.landebex.AppHelper;
import app.landebex.PrayerBaseFragment;
import app.landebex.DateUtils;
import app.landebex.PrayerService;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;

import java.util.Calendar;
import java.util.Date;

public class CountdownFragment extends PrayerBaseFragment {

    public View rootView;
    public SharedPreferences sp;
    public TextView countdownTitle;
    public TextView countdownTime;
    public DisplayMetrics dm;
    /**
     * Holds prayerTimes.today. It is set in onActivityCreated, and tickHandler reads it, so no
     * tick may run before then.
     */
    public UpdateTimes dayTimes;
    public boolean is24 = false;
    public HijriCalendar hijriCalendar;
    public PrayerTimes prayerTimes;
    /**
     * Set by onPause and cleared by onResume. It lets a queued tick run without doing anything and
     * without posting the next one.
     */
    public boolean isPaused = false;


    /**
     * The reader path is a fixed base plus the language code for the "local" preference, which
     * defaults to 1 when unset. openSalatBook and openFastingGuide build their paths the same way,
     * and openFastingGuide adds an in-page anchor.
     */
    private void openFastingBook(View view) {
        final Intent intent;
        intent = new Intent(getHostActivity(), HtmlKitapOkuyanActivity.class);
        intent.putExtra("path", "https://download.library.example/onlinebooks/fasting/"+ AppHelper.toLanguageCode(sp.getInt("local", 1))+"/");
        startActivity(intent);
    }

    private void openSalatBook(View view) {
        final Intent intent;
        intent = new Intent(getHostActivity(), HtmlKitapOkuyanActivity.class);
        intent.putExtra("path", "https://download.library.example/onlinebooks/salat/"+ AppHelper.toLanguageCode(sp.getInt("local", 1))+"/");
        startActivity(intent);
    }

    private void openFastingGuide(View view) {
        final Intent intent;
        intent = new Intent(getHostActivity(), HtmlKitapOkuyanActivity.class);
        intent.putExtra("path", "https://download.library.example/onlinebooks/fasting/"+ AppHelper.toLanguageCode(sp.getInt("local", 1))+"/#/side-menu21/page5");
        startActivity(intent);
    }

    private void onAdjustClicked(View view) {
        showLinksDialog();
    }

    private void onBayramRowClicked(View view) {
        showBayramDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tema_countdown, container, false);
        rootView = v;
        return v;
    }


    /**
     * Each message re-arms the next one, so a single sendEmptyMessage(0) keeps the display
     * ticking. A message that arrives while paused returns without re-arming; onResume posts a
     * new tick.
     */
    public Handler tickHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(isPaused){
                return;
            }

            if (msg.what == 0) {
                // Any exception in this block skips the re-post at the end, so ticking stops until
                // onResume posts a new message.
                try {
                    String title;
                    Date next;
                    Date now = new Date();

                    // The target is chosen in order. It is today's lastLocation if that is still
                    // ahead, then today's lastPrefs (labelled as iftar) if now has not passed it,
                    // and otherwise tomorrow's lastLocation.
                    if (dayTimes.lastLocation.getTime() > now.getTime()) {
                        title = getString(R.string.nextAthan);
                        next = dayTimes.lastLocation;
                    } else if (now.getTime() <= dayTimes.lastPrefs.getTime()) {
                        title = getString(R.string.iftarTime);
                        next = dayTimes.lastPrefs;
                    } else {
                        title = getString(R.string.nextAthan);
                        next = prayerTimes.tomorrow.lastLocation;
                    }

                    long diff = next.getTime() - now.getTime();

                    countdownTitle.setText(title);
                    // Seconds are cut off, not rounded. For example, a diff of 5,430,000 ms gives
                    // 5430 s, so hour is 1 and minute is 90 % 60 = 30, shown as "01 … 30 …". Hours
                    // are not wrapped at 24.
                    int total = (int) (diff / 1000);
                    int minute = (total / 60) % 60;
                    int hour = total / 3600;
                    String hourString = String.format("%02d", hour);
                    String minuteString = String.format("%02d", minute);

                    countdownTime.setText(hourString + " " + getString(R.string.hour_letter) + " " + minuteString + " " + getString(R.string.minute_letter));

                    // re-run at the start of the next minute
                    Handler handler = CountdownFragment.this.tickHandler;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The next tick lands on the next multiple of 60,000 ms of device uptime, not
                    // on the wall-clock minute. For example, at uptime 125,000 ms the remainder is
                    // 5,000, so the tick is sent at 125,000 + 55,000 = 180,000.
                    handler.sendEmptyMessageAtTime(0, 60000 - (SystemClock.uptimeMillis() % 60000) + uptimeMillis);
                } catch (Exception e) {
                }
            }

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dm = new DisplayMetrics();

        // If the application is not an EzanVaktiApplication, or reading its prefs throws, the
        // fragment falls back to the private "AYARLAR" preferences file.
        try {
            sp = ((EzanVaktiApplication) getHostActivity().getApplication()).prefs;
        } catch (Exception e) {
            e.printStackTrace();
            sp = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }

        // The 24-hour format is on by default, and only the bayram row uses this flag.
        is24 = sp.getBoolean("is24", true);

        // A stored day correction for the Hijri calendar, 0 when unset, passed to HijriCalendar
        // together with today's date.
        int duzeltme = sp.getInt("hicriduzeltmeint", 0);

        hijriCalendar = new HijriCalendar(Calendar.getInstance(),duzeltme,getHostActivity());


        // dm must be filled here before showBayramDialog runs, because the dialog takes its
        // full-screen size from it.
        getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // PrayerTimes is built before dayTimes is read from it, and both must exist before the
        // first tick at the end of this method.
        prayerTimes = new PrayerTimes(getHostActivity());
        dayTimes = prayerTimes.today;

        ((ImageView) rootView.findViewById(R.id.bookslargecircle)).setColorFilter(new LightingColorFilter(0, Color.parseColor("#DD1729")));
        ((ImageView) rootView.findViewById(R.id.books2largecircle)).setColorFilter(new LightingColorFilter(0, Color.parseColor("#00A89D")));
        ((ImageView) rootView.findViewById(R.id.books3largecircle)).setColorFilter(new LightingColorFilter(0, Color.parseColor("#FFAF30")));
        ((ImageView) rootView.findViewById(R.id.books5largecircle)).setColorFilter(new LightingColorFilter(0, Color.parseColor("#30A7FF")));
        ((ImageView) rootView.findViewById(R.id.books6largecircle)).setColorFilter(new LightingColorFilter(0, Color.parseColor("#765CB1")));

        ((RelativeLayout) rootView.findViewById(R.id.religionBooks)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openFastingBook(v);
            }
        });
        ((RelativeLayout) rootView.findViewById(R.id.religionBooks2)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSalatBook(v);
            }
        });
        ((RelativeLayout) rootView.findViewById(R.id.religionBooks3)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openFastingGuide(v);
            }
        });

        ((RelativeLayout) rootView.findViewById(R.id.location)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onAdjustClicked(v);
            }
        });

        //bayram
        RelativeLayout bayram = (RelativeLayout) rootView.findViewById(R.id.bayram);



        TextView bayramTime = (TextView) bayram.findViewById(R.id.alarm_time);
        // Like the dialog, the row shows the dstBegin time only when it is positive and falls in
        // the current year.
        Date bayramDate = new Date(prayerTimes.getAlarmMillis(PrayerTimes.dstBegin));
        // getAlarmMillis is called twice. A value of 0 or less, or a time outside the current
        // year, shows "-- : --" after the city name.
        bayramTime.setText(prayerTimes.city.name + "    " + (prayerTimes.getAlarmMillis(PrayerTimes.dstBegin) > 0 && bayramDate.getYear() == (new Date()).getYear() ? DateUtils.formatTime(bayramDate, is24) : "-- : --"));
        bayram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBayramRowClicked(v);
            }
        });

        ((TextView) rootView.findViewById(R.id.date)).setText(hijriCalendar.getDay() + " " + getResources().getStringArray(R.array.months)[hijriCalendar.getMonth() - 1]);

        countdownTitle = (TextView) rootView.findViewById(R.id.countdownTitle);
        countdownTime = (TextView) rootView.findViewById(R.id.countdownTime);

        // The first tick is posted only after countdownTitle and countdownTime are found, because
        // handleMessage writes to both.
        tickHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * When kurban is true the dialog shows the dstEnd time, otherwise the dstBegin time.
     */
    public final void showBayramDialog(boolean kurban) {

        final Dialog dialog = new Dialog(getHostActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tema_bayram_saati);

        ((TextView) dialog.findViewById(R.id.recitation)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openBayramPrayerBook(dialog,v);
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog window is stretched to the display size captured in dm during
        // onActivityCreated.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        // When cityIndex is 0, the name comes from prayerTimes.getLocationName() instead of the city
        // record.
        String cityName = prayerTimes.cityIndex == 0 ? prayerTimes.getLocationName() : prayerTimes.city.name;
        dialog.getWindow().setAttributes(lp);

        ((TextView) dialog.findViewById(R.id.date)).setText(cityName.toUpperCase());
        TextView bayramTime = (TextView) dialog.findViewById(R.id.countdownTime);
        // only a time that falls in the current year is shown
        Date bayramDate = kurban ?
                prayerTimes.getAlarmMillis(PrayerTimes.dstEnd) > 0 ? new Date(prayerTimes.getAlarmMillis(PrayerTimes.dstEnd)).getYear() == (new Date()).getYear() ? new Date(prayerTimes.getAlarmMillis(PrayerTimes.dstEnd)) : null
                        : null
                :
                prayerTimes.getAlarmMillis(PrayerTimes.dstBegin) > 0 ? new Date(prayerTimes.getAlarmMillis(PrayerTimes.dstBegin)).getYear() == (new Date()).getYear() ? new Date(prayerTimes.getAlarmMillis(PrayerTimes.dstBegin)) : null
                        : null;

        // The dialog always uses a zero-padded 24-hour HH:mm format and ignores is24, unlike the
        // bayram row.
        if (bayramDate != null) {
            bayramTime.setText("" + String.format("%02d", bayramDate.getHours()) + ":" + String.format("%02d", bayramDate.getMinutes()));
        } else {
            bayramTime.setText("-- : --");
        }

        String time = "-- : --";
        try {
            // When bayramDate is null, this call throws, the exception is caught, and the shared
            // text keeps the "-- : --" placeholder.
            time = String.format("%02d", bayramDate.getHours()) + ":" + String.format("%02d", bayramDate.getMinutes());
        } catch (Exception e) {
        }
        // time is assigned twice, so the listener below needs this single-assignment copy to
        // capture it.
        String finalTime = time;
        String finalCityName = cityName;
        ((ImageButton) dialog.findViewById(R.id.imageButtonGonder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBayramTime(finalCityName, finalTime,v);
            }

        });

        ((TextView) dialog.findViewById(R.id.dialogBayramLabelwhatIsIt)).setVisibility(prayerTimes.cityIndex == 0 ? View.VISIBLE : View.GONE);

        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Opens the salat book at a fixed in-page anchor, then dismisses the dialog it was launched
     * from. Any failure of the dismiss is ignored.
     */
    public final void openBayramPrayerBook(Dialog dialog, View v) {
        final Intent intent;
        intent = new Intent(getHostActivity(), HtmlKitapOkuyanActivity.class);
        intent.putExtra("path", "https://download.library.example/onlinebooks/salat/"+ AppHelper.toLanguageCode(sp.getInt("local", 1))+"/#/page1/tab1/bayramnamazi");
        startActivity(intent);

        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * The share text joins the city name, a fixed phrase and the HH:mm time, or "-- : --" when
     * there is no time.
     */
    public final void shareBayramTime(String cityName, String time, View v) {
        PrayerService.showShareDialog(3, 0, getHostActivity(), getString(R.string.shareFb), TimeUtil.concat(cityName, " i\u00e7in bayram namaz\u0131 saati: ", time));

    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Pending ticks are removed before posting, so only one chain of ticks runs, even if an
        // earlier message is still queued.
        tickHandler.removeMessages(0);
        tickHandler.sendEmptyMessage(0);
    }
}
