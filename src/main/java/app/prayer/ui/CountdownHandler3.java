/*
 * Runs the message loop for the PrayerTimesFragment2 screen on its handler's thread, dispatching
 * on msg.what. While isPaused3 is set, every message is dropped. Message 0 is a tick that
 * reschedules itself every second and draws the time left to the next prayer, the kerahat status,
 * a kerahat countdown and, when enabled, an iftar countdown. Message 1 refreshes the indicator
 * pager after data loads and schedules message 3 to return it to page 0. Messages 4 and 7 hide
 * progress, and 7 also reloads the screen. Message 5 refreshes the main pager and widget, 13
 * broadcasts a widget update, and 100 redraws the header and layout. All state lives in host
 * fields.
 */
package app.prayer.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import broadcast.LocalBroadcast;
import time.TimeUtil;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;

import java.util.Date;
import java.util.Objects;

public final class CountdownHandler3 extends Handler {

    /**
     * Fragment whose views and timing fields every case reads and writes directly.
     */
    public final PrayerTimesFragment2 host;

    public CountdownHandler3(PrayerTimesFragment2 context) {
        host = context;
    }

    @Override
    public void handleMessage(final Message msg) {
        // A paused host discards the message. A discarded 0 is not rescheduled, so the one-second
        // tick stops until something sends 0 again.
        if (host.isPaused3) {
        } else {
            switch (msg.what) {
                case 13:
                    // Sends the widget update action through the LocalBroadcast instance of the
                    // host activity.
                    TimeUtil.sendBroadcast(
                            "com.draverio.ezanvakti.updatewidget.NAMAZ_WIDGET_UPDATE",
                            LocalBroadcast
                                    .getInstance(host.getHostActivity()));
                    break;

                case 1:
                    // The indicator pager is looked up the first time message 1 arrives and then
                    // cached on the host.
                    if (host.pagerIndicator == null) {
                        host.pagerIndicator =
                                (ViewPager) host.rootView
                                        .findViewById(R.id.indicatorPager);
                    }
                    // The indicator is hidden while no location data is loaded and shown once it
                    // is.
                    if (host.locationData == null) {
                        host.pagerIndicator.setVisibility(View.GONE);
                    } else {
                        host.pagerIndicator.setVisibility(View.VISIBLE);
                    }
                    // An existing adapter is only told to refresh. Otherwise a new
                    // ForecastPagerAdapter is attached and the pager is made visible.
                    if (host.pagerIndicator.getAdapter()
                            != null) {
                        host.pagerIndicator.getAdapter().
                                notifyDataSetChanged();
                    } else {
                        host.pagerIndicator.setVisibility(View.VISIBLE);
                        host.pagerIndicator.setAdapter(
                                new ForecastPagerAdapter(host));
                    }
                    // Shows page 1 first; message 3 switches back to page 0 after 2000 ms.
                    host.pagerIndicator.setCurrentItem(1);
                    host.handler.sendEmptyMessageDelayed(3, 2000);

                    break;
                case 3:
                    // Relies on message 1 having run first, because pagerIndicator is assigned
                    // only there.
                    host.pagerIndicator.setCurrentItem(0);
                    break;

                case 4:
                    try {
                        host.hideProgress();
                    } catch (Exception e) {
                    }
                    break;

                case 5:
                    // Acts only when cityIndex is 0 or below; for any other city, message 5 does
                    // nothing. requireNonNull throws if the main pager has no adapter, and this
                    // case does not catch that.
                    if (host.dataHolder.cityIndex <= 0) {
                        PagerAdapter adapter = host.pager.getAdapter();
                        Objects.requireNonNull(adapter);
                        adapter.notifyDataSetChanged();
                        // Widget refresh failures, including a failed cast of the application, are
                        // ignored so that the date header still updates.
                        try {
                            ((EzanVaktiApplication)
                                    host.getHostActivity().
                                            getApplication()).
                                    widgetUpdater.update();
                        } catch (Exception e) {
                        }
                        host.updateDateHeader();
                    }
                    break;

                case 7:
                    try {
                        host.hideProgress();
                    } catch (Exception e) {
                    }
                    // Failure path: progress is hidden first, then the whole screen is reloaded.
                    host.refreshAll();
                    break;

                case 0:
                    try {
                        // While backgroundOverlay is set or data is missing, the tick draws
                        // nothing but still reschedules itself further down.
                        if (host.backgroundOverlay
                                || host.dataHolder.dataMissing) {
                        } else {
                            Date currentDateFixed = new Date();
                            long mysecs = host.currentDayInfo.nextPrayerDate.getTime()
                                    - currentDateFixed.getTime();
                            if (mysecs < 0) {
                                // the awaited prayer time has passed, move on to the next one
                                host.backgroundOverlay = true;
                                host.currentDayInfo = host
                                        .dataHolder.getNextPrayer();
                                host.backgroundOverlay = false;
                                host.updateDateHeader();
                                host.handler.sendEmptyMessageDelayed(0,
                                        1000);
                                return;
                            }
                            // Splits the milliseconds into whole hours, minutes and seconds. For
                            // example, 3,725,400 ms gives 3725 s, which is 1 h, 2 min and 5 s.
                            int kalanSaniye = (int) (mysecs / (1000));
                            int seconds = kalanSaniye % 60;
                            int minutes =
                                    (kalanSaniye / 60) % 60;
                            int hours = kalanSaniye / 3600;

                            if (mysecs < -5 * 1000) {
                                break;
                            }
                            // asrView gets the hours and minutes with a trailing colon, as 01:02:,
                            // and dhuhrView gets the seconds, as 05.
                            String madde = (String.format("%02d",
                                    hours)).concat(":") +
                                    (String.format("%02d",
                                            minutes)) + ":";
                            host.asrView.setText(madde);
                            madde = (String.format("%02d", seconds));
                            host.dhuhrView.setText(madde);
                            // With at least an hour left, the large pair shows hours and minutes
                            // with their unit strings. Under an hour it shifts to minutes and
                            // seconds, so 45 min 30 s shows 45 and 30.
                            if (hours > 0) {
                                madde = host.getString(
                                        R.string.dakika);
                                host.cardsView.setText(madde);
                                madde = host.getString(
                                        R.string.saat);
                                host.hijriDateView.setText(madde);
                                madde = (String.format("%02d",
                                        hours));
                                host.nextPrayerNameView.setText(madde);
                                madde = (String.format("%02d",
                                        minutes));
                                host.nextPrayerTimeView.setText(madde);

                            } else {
                                madde = host.getString(
                                        R.string.saniye);
                                host.cardsView.setText(madde);
                                madde = host.getString(
                                        R.string.dakika);
                                host.hijriDateView.setText(madde);
                                madde = (String.format("%02d",
                                        minutes));
                                host.nextPrayerNameView.setText(madde);
                                madde = (String.format("%02d",
                                        seconds));
                                host.nextPrayerTimeView.setText(madde);

                            }
                            // The kerahat status is evaluated only when the next prayer index is 3
                            // or 5.
                            if (host.currentDayInfo
                                    .nextPrayerIndex == 3
                                    || host.currentDayInfo
                                    .nextPrayerIndex == 5) {
                                long sistemesaati =
                                        currentDateFixed
                                                .getTime();
                                // Converts kerahatMinutes to milliseconds; 45 minutes gives
                                // 2,700,000.
                                long kGirisSaati = host.dataHolder.kerahatMinutes * 60 * 1000L;
                                // Inside the last kerahatMinutes before the next prayer, both
                                // views show the kerahat text and sunriseView turns red. Otherwise
                                // they show the saadetler text in the pressed tab color.
                                if (host.currentDayInfo
                                        .nextPrayerDate.getTime() -
                                        sistemesaati
                                        < kGirisSaati) {
                                    host.fajrView.setText(R.string.kerahat);
                                    host.sunriseView.setText(R.string.kerahat);
                                    host.sunriseView.
                                            setTextColor(host.
                                                    getHostActivity().
                                                    getResources().
                                                    getColor(R.color.red));
                                } else {
                                    host.fajrView.setText(R.string.saadetler);
                                    host.sunriseView.setText(R.string.saadetler);
                                    host.sunriseView.
                                            setTextColor(host.
                                                    getHostActivity().
                                                    getResources().
                                                    getColor(R.color.tab_item_text_pressed_color));
                                }
                                // For index 3, this second check overwrites the first. Kerahat
                                // lasts until lastCity plus the same span, so with lastCity at
                                // 06:00 and 45 minutes it reads kerahat until 06:45.
                                long kbitis = host.currentData.lastCity.getTime() + kGirisSaati;
                                if (host.currentDayInfo
                                        .nextPrayerIndex == 3) {
                                    if (kbitis - sistemesaati > 0) {
                                        host.fajrView.setText(R.string.kerahat);
                                        host.sunriseView.setText(R.string.kerahat);
                                        host.sunriseView.
                                                setTextColor(host.
                                                        getHostActivity().
                                                        getResources().
                                                        getColor(R.color.red));
                                    } else {
                                        host.fajrView.setText(R.string.saadetler);
                                        host.sunriseView.setText(R.string.saadetler);
                                        host.sunriseView.
                                                setTextColor(host.
                                                        getHostActivity().
                                                        getResources().
                                                        getColor(R.color.tab_item_text_pressed_color));
                                    }

                                }

                            }
                            // countdown to the next kerahat period
                            long salise = 0;
                            // Branches that show their own text, or no countdown, clear this flag.
                            // While it stays true, salise is handed to showCountdown.
                            boolean kerahatCountdown = true;
                            // For index 2, the countdown targets lastCity directly.
                            if (host.currentDayInfo
                                    .nextPrayerIndex == 2) {
                                salise = host.currentData.lastCity.getTime() - currentDateFixed.getTime();
                            } else if (host.currentDayInfo
                                    .nextPrayerIndex == 3 &&
                                    currentDateFixed.getTime() < host.currentData.lastCity.getTime() +
                                            (host.dataHolder.kerahatMinutes * 60000L)) {
                                // Index 3 while still inside the span after lastCity: the kerahat
                                // line shows the sabah_bitis text followed by the hours and
                                // minutes until that span ends.
                                madde = host.getString(R.string.sabah_bitis);
                                salise = host.currentData.lastCity.getTime() + (host.dataHolder.kerahatMinutes * 60000L) -
                                        currentDateFixed.getTime();
                                // Seconds are not shown here. For example, 5,400,000 ms left gives
                                // 1 hour and 30 minutes.
                                kalanSaniye = (int) (salise / (1000));
                                minutes = (kalanSaniye / 60) % 60;
                                hours = kalanSaniye / 3600;

                                if (salise > 0) {
                                    host.countdownView.setKerahat(
                                            madde +
                                                    "\n" +
                                                    (String.format(" %2d",
                                                            hours)) + " " +
                                                    host.getString(R.string.saat) +
                                                    (String.format(" %2d",
                                                            minutes)) + " " +
                                                    host.getString(R.string.dakika));
                                }
                                kerahatCountdown = false;
                            } else if (host.currentDayInfo
                                    .nextPrayerIndex == 3 &&
                                    currentDateFixed.getTime() <
                                            host.currentData.lastMethod.getTime() -
                                                    (host.dataHolder.kerahatMinutes * 60000L
                                                    )) {

                                // Index 3 after that span: counts down to kerahatMinutes before
                                // lastMethod, as long as that moment is still ahead.
                                salise = host.currentData.lastMethod.getTime() -
                                        (host.dataHolder.kerahatMinutes * 60000L) - currentDateFixed.getTime();
                            } else if (host.currentDayInfo
                                    .nextPrayerIndex == 5 &&
                                    currentDateFixed.getTime() <
                                            host.currentData.lastPrefs.getTime() -
                                                    (host.dataHolder.kerahatMinutes * 60000L)) {

                                // Index 5: counts down to kerahatMinutes before lastPrefs, as long
                                // as that moment is still ahead.
                                salise = host.currentData.lastPrefs.getTime() -
                                        (host.dataHolder.kerahatMinutes * 60000L) - currentDateFixed.getTime();
                            } else {
                                // Any other case clears the kerahat line and shows no countdown.
                                host.countdownView.setKerahat(null);
                                kerahatCountdown = false;
                            }
                            if (kerahatCountdown) {
                                PrayerTimesFragment2.showCountdown(
                                        host, host.countdownView, salise);
                            }
                            // Iftar target selection: lastLocation if it is still ahead, else
                            // lastPrefs if it has not passed, else the next day's lastLocation.
                            // The lastPrefs target uses the ramazan_gun_gecmis label; the other
                            // two use ramazan_kalan.
                            if (host.iftarCountdownEnabled) {
                                Date currentAdjusted =
                                        new Date();
                                Date Tarih;
                                if (host.currentData.
                                        lastLocation.getTime()
                                        > currentAdjusted.
                                        getTime()) {
                                    madde = host.
                                            getString(
                                                    R.string.ramazan_kalan);
                                    Tarih = host.currentData
                                            .lastLocation;
                                } else if (currentAdjusted.getTime() <= host.currentData
                                        .lastPrefs.getTime()) {
                                    madde = host.getString(
                                            R.string.ramazan_gun_gecmis);
                                    Tarih = host.currentData
                                            .lastPrefs;
                                } else {
                                    madde = host.getString(
                                            R.string.ramazan_kalan);
                                    Tarih = host.dataHolder
                                            .tomorrow.lastLocation;
                                }
                                // Whole seconds to the target, then hours and minutes. Under an
                                // hour, the hours part is dropped, so 0 h 5 min shows only the
                                // minutes followed by the minute string.
                                int saliseRamazan = (int)
                                        ((Tarih.getTime() - currentAdjusted.getTime())
                                                / 1000);
                                int iftarSaniye2 =
                                        (saliseRamazan / 60) % 60;
                                int iftarSaniye4 = saliseRamazan / 3600;
                                String iftarLabel = (String.format("%2d",
                                        iftarSaniye4));
                                String iftarValue = (String.format(" %2d",
                                        iftarSaniye2));

                                if (iftarSaniye4 > 0) {
                                    iftarValue = iftarLabel + " " +
                                            host.getString(R.string.saat) +
                                            iftarValue;
                                }
                                iftarValue = iftarValue + " " +
                                        host.getString(R.string.dakika);

                                host.countdownView.setIftar(madde + "\n" + iftarValue);

                            }
                        }
                        // The next tick is scheduled one second later on every normal path,
                        // including when drawing was skipped.
                        host.handler.sendEmptyMessageDelayed(0,
                                1000);
                    } catch (Exception e1) {
                        // An exception anywhere in the tick still reschedules it, so the countdown
                        // keeps running.
                        host.handler.sendEmptyMessageDelayed(0,
                                1000);
                    }
                    break;
                case 100:
                    // Redraws the date header, then adapts the layout to the screen; execution
                    // falls through to default, which only breaks.
                    host.updateDateHeader();
                    host.adjustLayoutForScreen();
                default:
                    break;
            }
        }
    }
}
