/*
 * A message handler that drives PrayerTimesFragment's screen, with one branch per message code.
 * Code 0 is a one-second tick that re-posts itself. Each tick it computes the time left to the
 * next prayer, advances to the following prayer once that time has passed, updates whichever main
 * pager page is showing, and tracks the kerahat countdown and alert state. Code 1 rebuilds the
 * info card with up to five day rows, and codes 3 and 4 end a load with pager setup or a toast.
 * Code 5 refreshes the location labels, 77 sets focus for the iftar marquee, and 100 does a full
 * text refresh and reloads the cards.
 */
package app.prayer.ui;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.landebex.LocationData;
import app.io.StringUtils2;
import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import v4.CityEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class CountdownHandler2 extends Handler {
    public final PrayerTimesFragment fragment;

    public CountdownHandler2(PrayerTimesFragment fragment) { this.fragment = fragment; }

    @Override
    public final void handleMessage(Message msg) {
        // While paused, every message is dropped, and a dropped tick is not re-posted here. The
        // tick loop therefore stops until another what-0 message arrives.
        if (fragment.isPaused2) return;
        int what = msg.what;
        boolean hasAlert;

        switch (what) {
        case 0:
            // --- Tick: every second ---
            fragment.uiHandler.removeMessages(0);
            // Pending ticks are removed first, so the tick posted at the end of this pass is the
            // only one queued.
            try {
                if (fragment.iftarCounter || fragment.hicriTextView != null) {
                    // At second 0 of each minute, or on the first pass, refreshHandler is sent
                    // message 0 after 10 ms. firstPass is then cleared, so the first-pass refresh
                    // happens only once.
                    if (new Date().getSeconds() == 0 || fragment.firstPass) {
                        fragment.refreshHandler.sendEmptyMessageDelayed(0, 10);
                        fragment.firstPass = false;
                    }
                }
                Date now = new Date();
                long diff0 = fragment.calendarInfo.nextPrayerDate.getTime() - now.getTime();
                // The next prayer has passed. The alert and header are reset, readIndex records
                // the phase (2 is mapped to 1), calendarInfo moves on to the following prayer, and
                // the next tick recomputes the times.
                if ((float)diff0 < 0.0f) {
                    fragment.alertActive = false;
                    PrayerTimesFragment.updateHeaderColor(fragment);
                    fragment.readIndex = fragment.phaseIndex == 2 ? 1 : fragment.phaseIndex;
                    fragment.calendarInfo = fragment.prayerData.getNextPrayer();
                    fragment.updateTextColors();
                    fragment.uiHandler.sendEmptyMessageDelayed(0, 1000);
                    return;
                }
                // Calculate hour:min:sec from diff0
                int totalSec = (int)(diff0 / 1000);
                // E.g. diff0 = 3,725,400 ms gives totalSec 3725, so 1 h 2 min 5 s; hours are not
                // wrapped at 24.
                int sec1 = totalSec % 60;
                int min1 = (totalSec / 60) % 60;
                int hr1 = totalSec / 3600;
                if (diff0 < -5000L) {
                    return;
                }
                // Update current prayer text
                if (fragment.mainPager.getCurrentItem() == 2)
                    PrayerTimesFragment.updateCurrentPrayer(fragment, sec1);
                // Update clock display and countdown
                if (fragment.mainPager.getCurrentItem() == 1) {
                    PrayerTimesFragment.animateClock(fragment, hr1, min1, sec1);
                    if (fragment.countdownView != null) {
                        // The countdown mode is chosen by the next prayer index. Stage 2 counts to
                        // lastCity. Stage 3 inside the kerahat window after lastCity counts to the
                        // end of that window; otherwise it counts to kerahatMinutes before
                        // lastMethod. Stage 5 counts to kerahatMinutes before lastPrefs, and
                        // anything else hides the view. E.g. with 45 minutes, lastCity 06:30 and
                        // now 06:50, stage 3 shows 25 minutes, to 07:15.
                        int stage = fragment.calendarInfo.nextPrayerIndex;
                        long kerahatMs = 0L;
                        if (stage == 2) {
                            // Countdown to start time
                            kerahatMs = fragment.todayTimes.lastCity.getTime() - now.getTime();
                            PrayerTimesFragment.updateCountdown(fragment, fragment.getString(R.string.kerahat2), kerahatMs);
                        } else if (stage == 3 && now.getTime() < fragment.todayTimes.lastCity.getTime() + 60000L * (long)fragment.prayerData.kerahatMinutes) {
                            kerahatMs = fragment.todayTimes.lastCity.getTime() + 60000L * (long)fragment.prayerData.kerahatMinutes - now.getTime();
                            PrayerTimesFragment.updateCountdown(fragment, fragment.getString(R.string.kerahat_mesaj), kerahatMs);
                        } else if (fragment.calendarInfo.nextPrayerIndex == 3 && now.getTime() < fragment.todayTimes.lastMethod.getTime() - 60000L * (long)fragment.prayerData.kerahatMinutes) {
                            // Countdown to mid (kerahat2)
                            kerahatMs = fragment.todayTimes.lastMethod.getTime() - 60000L * (long)fragment.prayerData.kerahatMinutes - now.getTime();
                            PrayerTimesFragment.updateCountdown(fragment, fragment.getString(R.string.kerahat2), kerahatMs);
                        } else if (fragment.calendarInfo.nextPrayerIndex == 5 && now.getTime() < fragment.todayTimes.lastPrefs.getTime() - 60000L * (long)fragment.prayerData.kerahatMinutes) {
                            // Countdown to end
                            kerahatMs = fragment.todayTimes.lastPrefs.getTime() - 60000L * (long)fragment.prayerData.kerahatMinutes - now.getTime();
                            PrayerTimesFragment.updateCountdown(fragment, fragment.getString(R.string.kerahat2), kerahatMs);
                        } else {
                            fragment.countdownView.setVisibility(View.GONE);
                        }
                    }
                }
                // Update clock text in current prayer page
                if (fragment.mainPager.getCurrentItem() == 0)
                    PrayerTimesFragment.updateClockText(fragment, hr1, min1, sec1);
                // Check kerahat alert
                int currentStage = fragment.calendarInfo.nextPrayerIndex;
                // The alert is judged only at stages 3 and 5. It is on inside the window after
                // lastCity (stage 3 only) or when the next prayer from getNextPrayer() is less
                // than kerahatMinutes away, e.g. 30 minutes left with a 45-minute window. Only
                // changes act: switching on updates the tab titles, and switching off restores the
                // header color.
                if (currentStage == 3 || currentStage == 5) {
                    long kerahatMs2 = (long)fragment.prayerData.kerahatMinutes * 60000L;
                    hasAlert = (currentStage == 3 && fragment.todayTimes.lastCity.getTime() + kerahatMs2 - now.getTime() > 0L);
                    if (fragment.prayerData.getNextPrayer().nextPrayerDate.getTime() - now.getTime() < kerahatMs2)
                        hasAlert = true;
                    if (hasAlert && !fragment.alertActive) {
                        fragment.alertActive = true;
                        PrayerTimesFragment.updateTabTitles(fragment);
                    } else if (!hasAlert && fragment.alertActive) {
                        fragment.alertActive = false;
                        PrayerTimesFragment.updateHeaderColor(fragment);
                    }
                }
                // phaseIndex is the stage minus one, with stage 2 counted as 3; e.g. stage 2 gives
                // 2, stage 5 gives 4, and stage 1 gives 0, which wraps to 6.
                fragment.phaseIndex = (currentStage == 2 ? 3 : currentStage) - 1;
                if (fragment.phaseIndex < 1) fragment.phaseIndex = 6;
                fragment.uiHandler.sendEmptyMessageDelayed(0, 1000);
                return;
            } catch (Exception ex) {
                // Any failure still re-posts the tick, so one bad second does not stop the loop.
                fragment.uiHandler.sendEmptyMessageDelayed(0, 1000);
                return;
            }

        case 1:
            // --- Rebuild info cards ---
            try {
                // The container is cleared first so a rebuild never stacks cards; a new card is
                // added only when timeInfo is non-null.
                fragment.timesContainer.removeAllViews();
                if (fragment.timeInfo != null) {
                    // A multiply of 0 plus an add of black paints every icon pixel black while
                    // keeping its alpha; this filter is used only in the gray theme.
                    LightingColorFilter grayFilter = new LightingColorFilter(0, Color.BLACK);
                    LayoutInflater inflater = (LayoutInflater)fragment.getHostActivity().getSystemService("layout_inflater");
                    View hicriCard = inflater.inflate(R.layout.fragment_prayer_time_info, null);
                    Calendar cal = Calendar.getInstance();
                    ImageView hicriImg = (ImageView)((LinearLayout)hicriCard.findViewById(R.id.parent)).getChildAt(0);
                    TextView hicriText = (TextView)((LinearLayout)hicriCard.findViewById(R.id.parent)).getChildAt(1);
                    if (fragment.isGrayTheme) hicriText.setTextColor(Color.BLACK);
                    try {
                        // Label is the weekday followed by two floored values, e.g. 23.7 and 14.2
                        // give "Mon 23/14" in an English locale.
                        String imsak = new SimpleDateFormat("EEE").format(cal.getTime()) + " " +
                                String.format("%.0f", Math.floor(fragment.timeInfo.timezone)) + "/" +
                                String.format("%.0f", Math.floor(fragment.timeInfo.elevation));
                        hicriText.setText(imsak);
                        // The icon comes from LocationData.ICON_IDS at the index parsed from the
                        // name; an id of 0 leaves the layout's own image.
                        int cityId = LocationData.ICON_IDS[LocationData.parseIndex(fragment.timeInfo.cityName)];
                        if (cityId != 0) hicriImg.setImageResource(cityId);
                        if (fragment.isGrayTheme) hicriImg.setColorFilter(grayFilter);
                    } catch (Exception e) {}
                    // 6 is Calendar.DAY_OF_YEAR. Each row moves one day further, shown or hidden,
                    // so every row is labelled with its own day.
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    // A row is shown when either of its two values is non-zero; otherwise it is
                    // hidden, though its day is still counted.
                    if (fragment.timeInfo.asrFactor != 0.0 || fragment.timeInfo.latitude != 0.0) {
                        ImageView img = (ImageView)((LinearLayout)hicriCard.findViewById(R.id.parent2)).getChildAt(0);
                        TextView txt = (TextView)((LinearLayout)hicriCard.findViewById(R.id.parent2)).getChildAt(1);
                        if (fragment.isGrayTheme) txt.setTextColor(Color.BLACK);
                        try {
                            String s = new SimpleDateFormat("EEE").format(cal.getTime()) + " " +
                                    String.format("%.0f", Math.floor(fragment.timeInfo.asrFactor)) + "/" +
                                    String.format("%.0f", Math.floor(fragment.timeInfo.latitude));
                            txt.setText(s);
                            int cid = LocationData.ICON_IDS[LocationData.parseIndex(fragment.timeInfo.countryName)];
                            if (cid != 0) img.setImageResource(cid);
                            if (fragment.isGrayTheme) img.setColorFilter(grayFilter);
                        } catch (Exception e) {}
                    } else hicriCard.findViewById(R.id.parent2).setVisibility(View.GONE);
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    if (fragment.timeInfo.longitude != 0.0 || fragment.timeInfo.dhuhrOffset != 0.0) {
                        ImageView img = (ImageView)((LinearLayout)hicriCard.findViewById(R.id.parent5)).getChildAt(0);
                        TextView txt = (TextView)((LinearLayout)hicriCard.findViewById(R.id.parent5)).getChildAt(1);
                        if (fragment.isGrayTheme) txt.setTextColor(Color.BLACK);
                        try {
                            String s = new SimpleDateFormat("EEE").format(cal.getTime()) + " " +
                                    String.format("%.0f", Math.floor(fragment.timeInfo.longitude)) + "/" +
                                    String.format("%.0f", Math.floor(fragment.timeInfo.dhuhrOffset));
                            txt.setText(s);
                            int cid = LocationData.ICON_IDS[LocationData.parseIndex(fragment.timeInfo.adminArea)];
                            if (cid != 0) img.setImageResource(cid);
                            if (fragment.isGrayTheme) img.setColorFilter(grayFilter);
                        } catch (Exception e) {}
                    } else hicriCard.findViewById(R.id.parent5).setVisibility(View.GONE);
                    // Rows 3 and 4 exist only above 599: a class of 600 can show five rows, and
                    // 599 at most three.
                    if (fragment.screenSizeClass > 599) {
                        cal.add(Calendar.DAY_OF_YEAR, 1);
                        if (fragment.timeInfo.ishaAngle == 0.0 && fragment.timeInfo.maghribAngle == 0.0)
                            hicriCard.findViewById(R.id.parent3).setVisibility(View.GONE);
                        else {
                            ImageView img = (ImageView)((LinearLayout)hicriCard.findViewById(R.id.parent3)).getChildAt(0);
                            TextView txt = (TextView)((LinearLayout)hicriCard.findViewById(R.id.parent3)).getChildAt(1);
                            if (fragment.isGrayTheme) txt.setTextColor(Color.BLACK);
                            try {
                                String s = new SimpleDateFormat("EEE").format(cal.getTime()) + " " +
                                        String.format("%.0f", Math.floor(fragment.timeInfo.maghribAngle)) + "/" +
                                        String.format("%.0f", Math.floor(fragment.timeInfo.ishaAngle));
                                txt.setText(s);
                                int cid = LocationData.ICON_IDS[LocationData.parseIndex(fragment.timeInfo.countryCode)];
                                if (cid != 0) img.setImageResource(cid);
                                if (fragment.isGrayTheme) img.setColorFilter(grayFilter);
                            } catch (Exception e) {}
                        }
                        cal.add(Calendar.DAY_OF_YEAR, 1);
                        if (fragment.timeInfo.midnightOffset == 0.0 && fragment.timeInfo.sunriseAngle == 0.0)
                            hicriCard.findViewById(R.id.parent4).setVisibility(View.GONE);
                        else {
                            ImageView img = (ImageView)((LinearLayout)hicriCard.findViewById(R.id.parent4)).getChildAt(0);
                            TextView txt = (TextView)((LinearLayout)hicriCard.findViewById(R.id.parent4)).getChildAt(1);
                            if (fragment.isGrayTheme) txt.setTextColor(Color.BLACK);
                            try {
                                String s = new SimpleDateFormat("EEE").format(cal.getTime()) + " " +
                                        String.format("%.0f", Math.floor(fragment.timeInfo.sunriseAngle)) + "/" +
                                        String.format("%.0f", Math.floor(fragment.timeInfo.midnightOffset));
                                txt.setText(s);
                                int cid = LocationData.ICON_IDS[LocationData.parseIndex(fragment.timeInfo.timeZoneId)];
                                if (cid != 0) img.setImageResource(cid);
                                if (fragment.isGrayTheme) img.setColorFilter(grayFilter);
                            } catch (Exception e) {}
                        }
                    }
                    // The card is added once, after all its rows are filled or hidden.
                    fragment.timesContainer.addView(hicriCard);
                }
                return;
            } catch (Exception ex) {
                return;
            }

        case 3:
            // --- Reset timers + setup pager ---
            try { fragment.hideProgress(); } catch (Exception e) {}
            // A finished load hides the progress indicator, ignoring failures, then builds the
            // pagers.
            PrayerTimesFragment.setupPagers(fragment);
            return;

        case 4:
            // --- Reset timers + show toast ---
            try { fragment.hideProgress(); } catch (Exception e) {}
            // A failed load hides the progress indicator and shows the ajan_listesi_dolu message.
            Toast.makeText(fragment.getHostActivity(), R.string.ajan_listesi_dolu, Toast.LENGTH_LONG).show();
            return;

        case 5:
            // --- Location changed ---
            int cityIdx = fragment.prayerData.cityIndex;
            // Location labels are only refreshed for the location city, index 0.
            if (cityIdx != 0) return;
            // PAGE_INDEXES maps a city index to its page view id; each missing view ends the
            // update quietly.
            View locPage = fragment.secondPager.findViewById(PrayerTimesFragment.PAGE_INDEXES[cityIdx]);
            if (locPage == null) return;
            TextView locText = (TextView)locPage.findViewById(R.id.location);
            if (locText == null) return;
            String locName;
            if (!fragment.prayerData.localized) {
                // With no location name and no localized data, a GPS label is built. It starts
                // with "Lat:", StringUtils2.appendFormatted adds the latitude part, and it ends
                // with the longitude to two decimals and "(GPS)".
                if (fragment.prayerData.getLocationName().equals("")) {
                    StringBuilder builder = new StringBuilder("Lat:");
                    StringUtils2.appendFormatted("%.2f", new Object[]{fragment.prayerData.city.latitude}, builder, " Lon:");
                    locName = builder.append(String.format("%.2f", Double.valueOf(fragment.prayerData.city.longitude)))
                            .append("(GPS)").toString();
                }
                else locName = fragment.prayerData.getLocationName();
            } else locName = fragment.prayerData.getLocationName();
            locText.setText(locName);
            // The entry at the position indexOf reports for the city's displayId supplies the
            // external_location text.
            ArrayList<CityEntry> entries = CalculationMethods.forCity(fragment.getHostActivity(), fragment.prayerData.city);
            CityEntry entry = entries.get(CalculationMethods.indexOf(fragment.prayerData.city.adConfig.displayId, entries));
            TextView ext = (TextView)fragment.secondPager.findViewById(PrayerTimesFragment.PAGE_INDEXES[fragment.prayerData.cityIndex]).findViewById(R.id.external_location);
            ext.setText(entry.name);
            TextView upd = (TextView)fragment.secondPager.findViewById(PrayerTimesFragment.PAGE_INDEXES[fragment.prayerData.cityIndex]).findViewById(R.id.update_date);
            // The last-update label is the songuncelleme string followed by the fragment's
            // relative-time text.
            upd.setText(fragment.getString(R.string.songuncelleme) + fragment.locator.formatTimeAgo(fragment.prayerData.updateDate));
            // A widget refresh failure is ignored, so the texts below are still updated.
            try { ((EzanVaktiApplication)fragment.getHostActivity().getApplication()).widgetUpdater.update(); } catch (Exception e) {}
            // todayTimes is replaced by prayerData.today before all texts are refreshed from it.
            PrayerTimesFragment.updateAllTexts(fragment, fragment.todayTimes = fragment.prayerData.today);
            return;

        case 77:
            // --- Marquee focus for iftar text ---
            try {
                View page = fragment.mainPager.findViewById(PrayerTimesFragment.PAGE_INDEXES[2]);
                TextView tv = (TextView)page.findViewById(R.id.iftar);
                // On tablets, focus goes to the second pager and the iftar text gives up focus.
                // Elsewhere the text is made focusable, selected and focused, which a TextView
                // needs before its marquee scrolls.
                if (fragment.isTablet) {
                    fragment.secondPager.requestFocus();
                    tv.setFocusable(false);
                } else {
                    tv.setFocusable(true);
                    tv.setSelected(true);
                    tv.requestFocus();
                }
            } catch (Exception e) {}
            return;

        case 100:
            // --- Full refresh: reset + refill + reload cards ---
            PrayerTimesFragment.updateAllTexts(fragment, fragment.todayTimes);
            fragment.timesContainer.removeAllViews();
            fragment.reloadCards();
            return;

        default:
            return;
        }
    }
}
