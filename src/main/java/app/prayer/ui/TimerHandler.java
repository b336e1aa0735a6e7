/*
 * Drives PrayerTimesFragment3 from its message queue. Message 0 is a once-a-second countdown to
 * the next prayer that also updates the kerahat and iftar/imsak texts and the pending status, and
 * message 1 builds the multi-day card. Other codes reload prayer data, refresh page 0's header,
 * hide progress, show an error toast or show the banner. All state lives on the fragment except
 * phase and iftarShown, which carry values from one tick to the next. Each tick drops queued 0
 * messages before posting its successor, and f.paused drops every message.
 */
package app.prayer.ui;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.landebex.LocationData;
import app.landebex.PrayerTimes;
import app.home.ItemListAdapter;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import v4.CityEntry;

import java.util.Calendar;
import java.util.Date;

public final class TimerHandler extends android.os.Handler {
    public final PrayerTimesFragment3 fragment;
    /**
     * Set at the end of each tick to one below the next prayer index, wrapping to 6: index 1 gives
     * 6, and indexes 2 and 3 both give 2. It is used when the next prayer time passes to pick the
     * highlighted row.
     */
    public int phase = 0;
    /**
     * False until the first iftar/imsak text is written; after that the text is rewritten only on
     * ticks whose seconds value is 59, about once a minute.
     */
    public boolean iftarShown = false;

    public TimerHandler(PrayerTimesFragment3 f) {
        fragment = f;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        int[] baliar = LocationData.ICON_IDS;
        PrayerTimesFragment3 f = this.fragment;
        // A paused fragment drops every message, and message 0 reschedules itself only when
        // handled, so the countdown stops until a new 0 is sent.
        if (f.paused)
            return;

        // Codes not listed below fall through and do nothing.
        switch (msg.what) {
            case 0: {
                // Clears queued ticks so a tick posted elsewhere does not run alongside the
                // self-posted one.
                f.handler.removeMessages(0);
                // Any exception in the tick is swallowed, and the next tick is still posted after
                // the catch, aligned to a whole second of uptime: at 12,345,678 ms it is set for
                // 12,346,000.
                try {
                    Date d = new Date();
                    long remainMs = f.appState.nextPrayerDate.getTime() - d.getTime();
                    // Once the next prayer time has passed, prayer data is rebuilt, the status is
                    // reset to error with pendingFlag cleared, and the grid's highlighted row is
                    // set from phase, with phase 2 selecting row 1. The countdown resumes one
                    // second later against the new next prayer.
                    if (remainMs < 0.0f) {
                        f.prayerData = new PrayerTimes(f.getHostActivity());
                        f.pendingFlag = false;
                        PrayerTimesFragment3.setErrorStatus(f);
                        if (phase == 2) {
                            f.selectedPrayer = 1;
                        } else {
                            f.selectedPrayer = phase;
                        }
                        f.appState = f.prayerData.getNextPrayer();
                        ((ItemListAdapter) f.firstGrid.getAdapter()).currentIndex = f.selectedPrayer;
                        f.handler.sendEmptyMessageDelayed(0, 1000L);
                        return;
                    }
                    // Example: 3,725,400 ms left gives totalSec 3725, hours 1, mins 2 and secs 5,
                    // shown as "01:02:" in the title and "05" below.
                    int totalSec = (int) (remainMs / 1000L);
                    int mins = totalSec / 60 % 60;
                    int hours = totalSec / 3600;
                    int secs = totalSec % 60;
                    if (remainMs < -5000L)
                        return;

                    PrayerTimesFragment3.animateTime(f, hours, mins, secs);
                    String time = String.format("%02d", hours) + ":"
                            + String.format("%02d", mins) + ":";
                    f.bannerTitle.setText(time);
                    f.bannerSubtitle.setText(String.format("%02d", secs));
                    // The kerahat line depends on which prayer is next. Index 2 counts down to
                    // lastCity. Index 3 first shows the window of kerahatMinutes after lastCity,
                    // then counts to kerahatMinutes before lastMethod. Index 5 counts to
                    // kerahatMinutes before lastPrefs, and otherwise the line is cleared.
                    int state = f.appState.nextPrayerIndex;
                    long elapsed;
                    if (state == 2) {
                        elapsed = f.prayerConfig.lastCity.getTime() - d.getTime();
                        PrayerTimesFragment3.updateCountdown(f, f.makruhText, elapsed);
                    } else if (state == 3
                            && d.getTime() < (f.prayerConfig.lastCity.getTime()
                                    + f.prayerData.kerahatMinutes * 60000L)) {
                        elapsed = f.prayerConfig.lastCity.getTime()
                                + f.prayerData.kerahatMinutes * 60000L
                                - d.getTime();
                        // Example with kerahatMinutes 45 and lastCity 10 minutes ago: elapsed is
                        // 2,100,000 ms, so kMins is 35 and hours is 0, each padded to width 2 by "
                        // %2d".
                        int kMins = (int) (elapsed / 1000L) / 60 % 60;
                        hours = (int) (elapsed / 1000L) / 3600;
                        if (elapsed > 0L) {
                            f.makruhText.setKerahat(
                                    f.getString(R.string.times_makruhtext_offlimit) + "\n"
                                    + String.format(" %2d", hours) + " "
                                    + f.getString(R.string.kerahat_saat) + String.format(" %2d", kMins)
                                    + " " + f.getString(R.string.kerahat_dakika));
                        }
                    } else if (f.appState.nextPrayerIndex == 3
                            && d.getTime() < f.prayerConfig.lastMethod.getTime()
                                    - f.prayerData.kerahatMinutes * 60000L) {
                        elapsed = f.prayerConfig.lastMethod.getTime()
                                - f.prayerData.kerahatMinutes * 60000L
                                - d.getTime();
                        PrayerTimesFragment3.updateCountdown(f, f.makruhText, elapsed);
                    } else if (f.appState.nextPrayerIndex == 5
                            && d.getTime() < f.prayerConfig.lastPrefs.getTime()
                                    - f.prayerData.kerahatMinutes * 60000L) {
                        elapsed = f.prayerConfig.lastPrefs.getTime()
                                - f.prayerData.kerahatMinutes * 60000L
                                - d.getTime();
                        PrayerTimesFragment3.updateCountdown(f, f.makruhText, elapsed);
                    } else {
                        f.makruhText.setKerahat(null);
                    }
                    if (f.iftarEnabled && (!iftarShown || secs == 59)) {
                        d = new Date();
                        String iftarLabel;
                        Date targetTime;
                        // Before lastLocation it counts to lastLocation as iftar. After that, up
                        // to lastPrefs, it counts to lastPrefs as imsak. Past both, it counts to
                        // tomorrow's lastLocation as iftar.
                        if (f.prayerConfig.lastLocation.getTime() > d.getTime()) {
                            iftarLabel = f.getString(R.string.iftar_text);
                            targetTime = f.prayerConfig.lastLocation;
                        } else if (d.getTime() <= f.prayerConfig.lastPrefs.getTime()) {
                            iftarLabel = f.getString(R.string.imsak_text);
                            targetTime = f.prayerConfig.lastPrefs;
                        } else {
                            iftarLabel = f.getString(R.string.iftar_text);
                            targetTime = f.prayerData.tomorrow.lastLocation;
                        }
                        long diff = targetTime.getTime() - d.getTime();
                        // remSec holds the minutes part: 5,400,000 ms gives 5400 s, hours 1 and
                        // remSec 30.
                        int remSec = (int) (diff / 1000L) / 60 % 60;
                        hours = (int) (diff / 1000L) / 3600;
                        // the hour part is only shown when at least one hour remains
                        String remStr = (hours > 0 ? String.format("%2d", hours) + " " + f.getString(R.string.kerahat_saat) : "")
                                + String.format(" %2d", remSec) + " " + f.getString(R.string.kerahat_dakika);
                        f.makruhText.setIftar(iftarLabel + "\n" + remStr);
                        iftarShown = true;
                    }
                    if (f.appState.nextPrayerIndex == 3 || f.appState.nextPrayerIndex == 5) {
                        // pendingFlag is wanted while index 3 is still inside the window after
                        // lastCity, or while the freshly computed next prayer is less than
                        // kerahatMinutes away. The status changes only on a flip, so
                        // setNormalStatus and setErrorStatus each run once per change and not
                        // every second.
                        long threshMs = f.prayerData.kerahatMinutes * 60 * 1000L;
                        boolean shouldPending = f.appState.nextPrayerIndex == 3
                                && f.prayerConfig.lastCity.getTime() + threshMs - d.getTime() > 0;
                        if (f.prayerData.getNextPrayer().nextPrayerDate.getTime() - d.getTime() < threshMs) {
                            shouldPending = true;
                        }
                        if (shouldPending && !f.pendingFlag) {
                            f.pendingFlag = true;
                            PrayerTimesFragment3.setNormalStatus(f);
                        } else if (!shouldPending && f.pendingFlag) {
                            f.pendingFlag = false;
                            PrayerTimesFragment3.setErrorStatus(f);
                        }
                    }
                    // remember the preceding phase, wrapping around below 1
                    phase = f.appState.nextPrayerIndex == 2 ? 3 : f.appState.nextPrayerIndex;
                    phase--;
                    if (phase < 1)
                        phase = 6;
                } catch (Exception ex) {
                    // ignore
                }
                // next tick on the next full second
                f.handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + (1000L - SystemClock.uptimeMillis() % 1000L));
                break;
            }
            case 1: {
                try {
                    // The card row starts empty and hidden; with no forecast data the message
                    // returns here, which also skips the grid update at the end.
                    f.cardContainer.removeAllViews();
                    f.cardContainer.setVisibility(View.GONE);
                    if (f.forecastRepository == null)
                        return;

                    LayoutInflater inflater = (LayoutInflater) f.getHostActivity().getSystemService("layout_inflater");
                    View cardView = inflater.inflate(R.layout.prayertimes_horizontal_item, null);
                    Calendar cal = Calendar.getInstance();
                    // Each column is a LinearLayout whose child 0 is the icon and child 1 the
                    // label; the label is the weekday abbreviation over two floored values, e.g.
                    // 23.7 and -0.4 become "23/-1".
                    ImageView iconBg = (ImageView) ((android.widget.LinearLayout) cardView.findViewById(R.id.fajr)).getChildAt(0);
                    TextView label = (TextView) ((android.widget.LinearLayout) cardView.findViewById(R.id.fajr)).getChildAt(1);
                    try {
                        java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("EEE");
                        label.setText(fmt.format(cal.getTime()) + "\n"
                                + String.format("%.0f", Math.floor(f.forecastRepository.timezone)) + "/"
                                + String.format("%.0f", Math.floor(f.forecastRepository.elevation)));
                        // The icon comes from LocationData.ICON_IDS at the parsed index and is
                        // loaded by Glide only when that entry is non-zero; an exception here ends
                        // only this column's fill.
                        int baliIndex = LocationData.parseIndex(f.forecastRepository.cityName);
                        if (baliar[baliIndex] != 0) {
                            com.bumptech.glide.Glide.with(iconBg).load(baliar[baliIndex]).into(iconBg);
                        }
                    } catch (Exception e) {}
                    // A column is hidden when both its values are 0.0. The calendar advances one
                    // day for every column, shown or hidden, so each label names its own day.
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    if (f.forecastRepository.asrFactor == 0.0D && f.forecastRepository.latitude == 0.0D) {
                        cardView.findViewById(R.id.sunrise).setVisibility(View.GONE);
                    } else {
                        iconBg = (ImageView) ((android.widget.LinearLayout) cardView.findViewById(R.id.sunrise)).getChildAt(0);
                        label = (TextView) ((android.widget.LinearLayout) cardView.findViewById(R.id.sunrise)).getChildAt(1);
                        try {
                            java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("EEE");
                            label.setText(fmt.format(cal.getTime()) + "\n"
                                    + String.format("%.0f", Math.floor(f.forecastRepository.asrFactor)) + "/"
                                    + String.format("%.0f", Math.floor(f.forecastRepository.latitude)));
                            int baliIndex = LocationData.parseIndex(f.forecastRepository.countryName);
                            if (baliar[baliIndex] != 0) {
                                com.bumptech.glide.Glide.with(iconBg).load(baliar[baliIndex]).into(iconBg);
                            }
                        } catch (Exception e) {}
                    }
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    if (f.forecastRepository.longitude == 0.0D && f.forecastRepository.dhuhrOffset == 0.0D) {
                        cardView.findViewById(R.id.dhuhr).setVisibility(View.GONE);
                    } else {
                        iconBg = (ImageView) ((android.widget.LinearLayout) cardView.findViewById(R.id.dhuhr)).getChildAt(0);
                        label = (TextView) ((android.widget.LinearLayout) cardView.findViewById(R.id.dhuhr)).getChildAt(1);
                        try {
                            java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("EEE");
                            label.setText(fmt.format(cal.getTime()) + "\n"
                                    + String.format("%.0f", Math.floor(f.forecastRepository.longitude)) + "/"
                                    + String.format("%.0f", Math.floor(f.forecastRepository.dhuhrOffset)));
                            int baliIndex = LocationData.parseIndex(f.forecastRepository.adminArea);
                            if (baliar[baliIndex] != 0) {
                                com.bumptech.glide.Glide.with(iconBg).load(baliar[baliIndex]).into(iconBg);
                            }
                        } catch (Exception e) {}
                    }
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    // The last two columns are also hidden on screens below 600 dpi.
                    if (f.forecastRepository.ishaAngle == 0.0D && f.forecastRepository.maghribAngle == 0.0D
                            || f.displayMetrics.densityDpi < 600) {
                        cardView.findViewById(R.id.asr).setVisibility(View.GONE);
                    } else {
                        iconBg = (ImageView) ((android.widget.LinearLayout) cardView.findViewById(R.id.asr)).getChildAt(0);
                        label = (TextView) ((android.widget.LinearLayout) cardView.findViewById(R.id.asr)).getChildAt(1);
                        try {
                            java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("EEE");
                            label.setText(fmt.format(cal.getTime()) + "\n"
                                    + String.format("%.0f", Math.floor(f.forecastRepository.maghribAngle)) + "/"
                                    + String.format("%.0f", Math.floor(f.forecastRepository.ishaAngle)));
                            int baliIndex = LocationData.parseIndex(f.forecastRepository.countryCode);
                            if (baliar[baliIndex] != 0) {
                                com.bumptech.glide.Glide.with(iconBg).load(baliar[baliIndex]).into(iconBg);
                            }
                        } catch (Exception e) {}
                    }
                    // Unlike the earlier columns, here the day advances only when the column is
                    // shown.
                    if (f.forecastRepository.midnightOffset == 0.0D && f.forecastRepository.sunriseAngle == 0.0D
                            || f.displayMetrics.densityDpi < 600) {
                        cardView.findViewById(R.id.maghrib).setVisibility(View.GONE);
                    } else {
                        cal.add(Calendar.DAY_OF_YEAR, 1);
                        iconBg = (ImageView) ((android.widget.LinearLayout) cardView.findViewById(R.id.maghrib)).getChildAt(0);
                        label = (TextView) ((android.widget.LinearLayout) cardView.findViewById(R.id.maghrib)).getChildAt(1);
                        try {
                            java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("EEE");
                            label.setText(fmt.format(cal.getTime()) + "\n"
                                    + String.format("%.0f", Math.floor(f.forecastRepository.sunriseAngle)) + "/"
                                    + String.format("%.0f", Math.floor(f.forecastRepository.midnightOffset)));
                            int baliIndex = LocationData.parseIndex(f.forecastRepository.timeZoneId);
                            if (baliar[baliIndex] != 0) {
                                com.bumptech.glide.Glide.with(iconBg).load(baliar[baliIndex]).into(iconBg);
                            }
                        } catch (Exception e) {}
                    }
                    f.cardContainer.addView(cardView);
                    // 8 is View.GONE: the card row becomes visible only while the banner is gone,
                    // otherwise it stays hidden with the card attached.
                    if (f.bannerLayout.getVisibility() == 8) {
                        f.cardContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    // ignore
                }
                // Runs even when card building threw, as long as forecast data existed.
                try {
                    if (!f.paused) {
                        f.updateGridLayout();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 3:
            case 77:
                try {
                    f.hideProgress();
                } catch (Exception ex) {
                    // ignore
                }
                // Rebuilds prayer data and publishes it to the application object, then points
                // prayerConfig at today's entry before redrawing the date text; a failed
                // hideProgress does not stop this.
                f.prayerData = new PrayerTimes(f.getHostActivity());
                ((EzanVaktiApplication) f.getHostActivity().getApplication()).setPrayerTimes(f.prayerData);
                f.prayerConfig = f.prayerData.today;
                f.updateDateText();
                break;
            case 4:
                try {
                    f.hideProgress();
                    android.widget.Toast.makeText(f.getHostActivity(), R.string.geoerror, android.widget.Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    // ignore
                }
                break;
            case 100:
                f.updateDateText();
                f.cardContainer.removeAllViews();
                // Views are reset only when the scroll offset is exactly 0.
                if (f.scrollOffset == 0.0f) {
                    PrayerTimesFragment3.resetViews(f);
                }
                break;
            case 5: {
                // Only the current-location entry, with cityIndex 0 or less, refreshes page 0's
                // header. A missing page or date view ends the message before prayerConfig and the
                // date text are updated.
                if (f.prayerData.cityIndex > 0)
                    return;
                // findViewById(0) looks the page up by view id 0, not by pager position.
                View page0 = f.viewPager.findViewById(0);
                if (page0 == null)
                    return;
                TextView dateView = (TextView) page0.findViewById(R.id.date);
                if (dateView == null)
                    return;
                dateView.setText(f.prayerData.getLocationName());
                java.util.ArrayList<CityEntry> cities = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.forCity(f.getHostActivity(), f.prayerData.city);
                ((TextView) f.viewPager.findViewById(0).findViewById(R.id.location))
                        .setText(cities.get(com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.indexOf(f.prayerData.city.adConfig.displayId, cities)).name);
                ((TextView) f.viewPager.findViewById(0).findViewById(R.id.district))
                        .setText(f.getString(R.string.updatetime) + f.locator.formatTimeAgo(f.prayerData.updateDate));
                // A failed widget update is ignored so prayerConfig and the date text below still
                // refresh.
                try {
                    ((EzanVaktiApplication) f.getHostActivity().getApplication()).widgetUpdater.update();
                } catch (Exception ex) {
                    // ignore
                }
                f.prayerConfig = f.prayerData.today;
                f.updateDateText();
                break;
            }
            case 12:
                // While the banner is visible, message 1 keeps the card row hidden.
                f.bannerLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
