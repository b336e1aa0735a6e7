/*
 * Drives the prayer screen of a VakitFragment host through messages handled on the handler's
 * thread. Message 0 is a tick that repeats each second: it updates the countdown to the next
 * prayer, the views of the visible page, the kerahat and iftar lines and the loading state, and it
 * reloads the prayer data once the next prayer time has passed. Message 1 builds a row of up to
 * five day cells from the host's time cache. Messages 3 and 5 reload or relabel the prayer data
 * and refresh the times, message 4 hides progress and shows a toast, and messages 12 and 100 make
 * small view updates. All state lives in the host except phase, which each completed tick sets and
 * the reload branch reads; every message is ignored while the host is paused.
 */
package app.prayer.ui;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import app.landebex.LocationData;
import app.landebex.PrayerTimes;

import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CustomTypefaceSpan;
import com.draverio.ezanvakti.util.ui.BelirtecTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import v4.CityEntry;

/**
 * Handles countdown and UI update messages for VakitFragment.
 */
public final class CountdownHandler extends Handler {
    /**
     * Source of every view and data value the handler touches; each case reads through its getters
     * at the moment it runs, so values are never cached here between messages.
     */
    public final VakitFragment host;
    // Page to show after the prayer times are reloaded
    public int phase = 0;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * created on a thread that has one.
     */
    public CountdownHandler(VakitFragment host) {
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Read before the pause check; only message 1 uses it, indexing it with
        // LocationData.parseIndex, and a zero entry means no icon is loaded for that cell.
        int[] icons = LocationData.ICON_IDS;

        // A dropped tick is not reposted here, so the countdown stops until a new message 0
        // arrives after the host resumes.
        if (host.isPaused()) {
            return;
        }

        switch (msg.what) {
            case 0:
                // Clears queued ticks on the UI handler before this one does its work, so a tick
                // posted from elsewhere and the one rescheduled below do not both keep repeating.
                host.getUiHandler().removeMessages(0);
                try {
                    Date now = new Date();
                    // Milliseconds until the next prayer of the current zone; this goes negative
                    // once that time has passed.
                    long countdown = host.getZone().nextPrayerDate.getTime() - now.getTime();
                    if ((float) countdown < 0) {
                        // Vakitler geçti, yeniden yükle
                        host.setPrayerData(new PrayerTimes(host.getActivity()));
                        // The prayer data is rebuilt first, and the loading flag is then cleared
                        // with the offline state shown, before the next zone is picked from the
                        // new data.
                        host.setLoading(false);
                        host.showOfflineState();
                        // Phase was set at the end of the last completed tick, so the page chosen
                        // here follows the prayer that just passed; phase 2 is shown on page 1.
                        if (phase == 2) {
                            host.pagerTarget = 1;
                        } else {
                            host.pagerTarget = phase;
                        }
                        // Must follow setPrayerData, because getNextPrayer reads the data just
                        // rebuilt.
                        host.setZone(host.getPrayerData().getNextPrayer());
                        host.refreshTextColors();
                        // Retries after a plain one-second delay instead of the whole-second
                        // alignment used at the end of the tick.
                        host.getUiHandler().sendEmptyMessageDelayed(0, 1000);
                        return; // Early exit, skip scheduling done at the end
                    }

                    // Splits the remaining time into whole hours, minutes within the hour
                    // and seconds. For example, 3,725,000 ms gives 3725 s, which
                    // is 1 h, 2 min and 5 s, shown as "01:02:" and "05".
                    int zamanKalan = (int) (countdown / 1000);
                    int minutes = zamanKalan / 60 % 60;
                    int hours = zamanKalan / 3600;
                    int seconds = zamanKalan % 60;

                    if (countdown < -5000) {
                        return; // Early exit, do not reschedule
                    }

                    String hoursText = String.format("%02d", hours) + ":";
                    String minutesText = String.format("%02d", minutes) + ":";
                    String secondsText = String.format("%02d", seconds);
                    // The title carries hours and minutes with a trailing colon and the subtitle
                    // carries the seconds, so the two views read together as HH:MM:SS.
                    host.getTitleText().setText(hoursText + minutesText);
                    host.getSubtitleText().setText(secondsText);
                    // The spoken description gives only hours and minutes, each followed by its
                    // unit string.
                    host.getPager().setContentDescription(host.getString(R.string.tlbhc_3) + hours + " " + host.getString(R.string.s) + " " + minutes + " " + host.getString(R.string.dkk));
                    // Pager pages are found by a view id equal to their position, so this is the
                    // progress view of the visible page; the kerahat and iftar lines below are
                    // written to it.
                    BelirtecTextView textView = (BelirtecTextView) host.getPager().findViewById(host.getPager().getCurrentItem()).findViewById(R.id.progressDisplay);

                    // Only the visible page is updated: page 2 gets the seconds, page 1 the clock
                    // animation, page 3 the text views and page 0 the countdown.
                    if (host.getPager().getCurrentItem() == 2) {
                        host.onPagerPage(seconds);
                    }

                    if (host.getPager().getCurrentItem() == 1 || host.getPager().getCurrentItem() == 3) {
                        if (host.getPager().getCurrentItem() == 1) {
                            host.animateClock(hours, minutes, seconds);
                        }
                        if (host.getPager().getCurrentItem() == 3) {
                            String remainingString = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":";
                            // The prayer name is inserted into a string resource, then located
                            // with indexOf so the typeface span covers exactly the name's
                            // characters.
                            String regex = host.getString(R.string.tlbhshnj, host.getPrayerName(host.getZone().nextPrayerIndex));
                            SpannableStringBuilder s = new SpannableStringBuilder(regex);
                            int start = regex.indexOf(host.getPrayerName(host.getZone().nextPrayerIndex));
                            Typeface typeface = host.getTypeface();
                            s.setSpan(new CustomTypefaceSpan("", typeface), start, host.getPrayerName(host.getZone().nextPrayerIndex).length() + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            ((TextView) host.getPager().findViewById(host.getPager().getCurrentItem()).findViewById(R.id.subtitleDisplay)).setText(host.getTimeFormatterOf().formatTime(host.getZone().getNextPrayerDate(), host.is24HourFormat()));
                            ((TextView) host.getPager().findViewById(host.getPager().getCurrentItem()).findViewById(R.id.vakitsaatistaniym)).setText(remainingString + String.format("%02d", seconds));
                            ((TextView) host.getPager().findViewById(host.getPager().getCurrentItem()).findViewById(R.id.titleDisplay)).setText(s);
                        }
                    }

                    // Kerahat süresi hesaplama
                    if (host.getZone().getNextPrayerIndex() == 2) {
                        // With next index 2, the remaining time runs to lastCity.
                        host.setRemainingTime(textView, host.getDayTimes().lastCity.getTime() - now.getTime());
                    } else if (host.getZone().getNextPrayerIndex() == 3 && now.getTime() < host.getDayTimes().lastCity.getTime() + host.getPrayerData().getKerahatMinutes() * 60000L) {
                        // With next index 3, the window runs from lastCity for the kerahat length.
                        // For example, 45 kerahat minutes add 2,700,000 ms, and a remaining
                        // 5,400,000 ms is 5400 s, shown as 1 h and 30 min.
                        long remaining = host.getDayTimes().lastCity.getTime() + host.getPrayerData().getKerahatMinutes() * 60000L - now.getTime();
                        int kalan = (int) (remaining / 1000);
                        int kalanDakika = kalan / 60 % 60;
                        int kalanSaat = kalan / 3600;
                        if (remaining > 0) {
                            // Each number is padded to width two after a leading space, so 1
                            // becomes three characters with the digit last.
                            textView.setKerahat(host.getString(R.string.kerahat_ends_in) + "\n"
                                    + String.format(" %2d", kalanSaat) + " "
                                    + host.getString(R.string.s) + String.format(" %2d", kalanDakika)
                                    + " " + host.getString(R.string.dakika_kisa));
                        }
                    } else if (host.getZone().getNextPrayerIndex() == 3 && now.getTime() < host.getDayTimes().lastDistance.getTime() - host.getPrayerData().getKerahatMinutes() * 60000L) {
                        // Reached only once the lastCity window above is over; it counts down to
                        // the point that lies kerahat minutes before lastDistance.
                        host.setRemainingTime(textView, host.getDayTimes().lastDistance.getTime() - host.getPrayerData().getKerahatMinutes() * 60000L - now.getTime());
                    } else if (host.getZone().getNextPrayerIndex() == 5 && now.getTime() < host.getDayTimes().lastLocation.getTime() - host.getPrayerData().getKerahatMinutes() * 60000L) {
                        // With next index 5, it counts down to the point that lies kerahat minutes
                        // before lastLocation, and only while that point is still ahead.
                        host.setRemainingTime(textView, host.getDayTimes().lastLocation.getTime() - host.getPrayerData().getKerahatMinutes() * 60000L - now.getTime());
                    } else {
                        // Every other case clears the kerahat line.
                        textView.setKerahat(null);
                    }

                    if (host.getPager().getCurrentItem() == 0) {
                        host.updateCountdown(hours, minutes, seconds);
                    }
                    if (host.isIftarCounterEnabled()) {
                        // Takes a fresh time, since the work above may have run past the first
                        // reading.
                        now = new Date();
                        String iftarLabel;
                        Date iftarTimeMillis;
                        // Picks the target. Before lastPrefs it counts to lastPrefs; after
                        // lastLocation it counts to tomorrow's fajr with the same label; between
                        // the two it counts to lastLocation with the other label.
                        if (host.getDayTimes().lastPrefs.getTime() > now.getTime()) {
                            iftarLabel = host.getString(R.string.af);
                            iftarTimeMillis = host.getDayTimes().lastPrefs;
                        } else {
                            if (now.getTime() > host.getDayTimes().lastLocation.getTime()) {
                                iftarLabel = host.getString(R.string.af);
                                iftarTimeMillis = host.getPrayerData().getTomorrowFajr();
                            } else {
                                iftarLabel = host.getString(R.string.ia);
                                iftarTimeMillis = host.getDayTimes().lastLocation;
                            }
                        }
                        // For example, a gap of 4,500,000 ms is 4500 s, which is 1 h and 15 min; a
                        // gap of 600,000 ms is 0 h and 10 min.
                        int iftarMinutes = (int) ((iftarTimeMillis.getTime() - now.getTime()) / 1000) / 60 % 60;
                        int iftarHours = (int) ((iftarTimeMillis.getTime() - now.getTime()) / 1000) / 3600;
                        String hoursPart = String.format("%2d", iftarHours) + " ";
                        String minutesPart = String.format(" %2d", iftarMinutes) + " ";
                        // The hours part is dropped when it is zero, so a 10-minute gap shows only
                        // the minutes and their unit.
                        String string = (iftarHours > 0)
                                ? hoursPart + host.getString(R.string.s) + minutesPart + host.getString(R.string.dakika_kisa)
                                : minutesPart + host.getString(R.string.dakika_kisa);
                        textView.setIftar(iftarLabel + "\n" + string);
                    }

                    int vakit = host.getZone().getNextPrayerIndex();
                    if (vakit == 3 || vakit == 5) {
                        long silent = host.getPrayerData().getKerahatMinutes() * 60 * 1000L;
                        // Because && binds tighter than ||, the lastCity window counts only for
                        // index 3, while the second test applies to both 3 and 5: it is true when
                        // the next prayer is less than the kerahat length away.
                        boolean avcounter2 = (vakit == 3) && (host.getDayTimes().lastCity.getTime() + silent) - now.getTime() > 0
                                || (host.getPrayerData().getNextPrayer().getNextPrayerDate().getTime() - now.getTime() < silent);
                        // The state changes only when the flag flips, so the empty or offline
                        // state is not shown again on every tick.
                        if (avcounter2 && !host.isLoading()) {
                            host.setLoading(true);
                            host.showEmptyState();
                        } else if (!avcounter2 && host.isLoading()) {
                            host.setLoading(false);
                            host.showOfflineState();
                        }
                    }
                    // Maps the next prayer index to the page used after a reload. Index 2 gives 2
                    // and index 4 gives 3, while index 1 gives 0 and index 0 gives -1, both of
                    // which become 6.
                    phase = (vakit == 2 ? 3 : vakit) - 1;
                    if (phase < 1) {
                        phase = 6;
                    }
                } catch (Exception e) {
                    // The exception is only printed; control still falls through to the
                    // rescheduling below, so the tick keeps running.
                    e.printStackTrace();
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                // Aligns the next tick to the next whole second of uptime. For example, at 12,345
                // ms the time is 1000 - 345 + 12,345 = 13,000.
                host.getUiHandler().sendEmptyMessageAtTime(0, 1000L - SystemClock.uptimeMillis() % 1000L + uptimeMillis);
                break;

            case 1:
                try {
                    // The layout is cleared and hidden first, so with no time cache it stays empty
                    // and hidden.
                    host.getVakitLayout().removeAllViews();
                    host.getVakitLayout().setVisibility(View.GONE);
                    if (host.getTimeCache() == null) {
                        break;
                    }
                    // The row is inflated without a parent and attached only once all its cells
                    // are filled.
                    View v = ((LayoutInflater) host.getActivity().getSystemService("layout_inflater")).inflate(R.layout.vkt, null);
                    Calendar c = Calendar.getInstance();
                    ImageView icon1 = (ImageView) ((LinearLayout) v.findViewById(R.id.forecast_day1)).getChildAt(0);
                    TextView conts1 = (TextView) ((LinearLayout) v.findViewById(R.id.forecast_day1)).getChildAt(1);
                    try {
                        // Each number is floored and printed with no decimals, so 23.7 prints as
                        // 23 and -3.2 prints as -4; the cell shows the short day name, a line
                        // break, then both numbers separated by a slash.
                        conts1.setText(new SimpleDateFormat("EEE").format(c.getTime()) + "\n" + String.format("%.0f", Math.floor(host.getTimeCache().getTimezone())) + "/" + String.format("%.0f", Math.floor(host.getTimeCache().getElevation())));
                        String id = host.getTimeCache().getCityName();
                        // parseIndex turns the cached string into an index into ICON_IDS. An
                        // exception here or in the text lands in the empty catch, leaving this
                        // cell partly filled while the later rows still build.
                        int d = icons[LocationData.parseIndex(id)];
                        if (d != 0) {
                            Glide.with(icon1).load(d).into(icon1);
                        }
                    } catch (Exception ex) {
                    }
                    // Field 6 is Calendar.DAY_OF_YEAR. Every row advances the day, shown or
                    // hidden, so each row is labelled with its own day.
                    c.add(6, 1);
                    // A row is hidden only when both of its values are zero, so values of 0 and 12
                    // still show the row as 0/12.
                    if (host.getTimeCache().getAsrFactor() == 0 && host.getTimeCache().getLatitude() == 0) {
                        v.findViewById(R.id.forecast_day2).setVisibility(View.GONE);
                    } else {
                        ImageView icon2 = (ImageView) ((LinearLayout) v.findViewById(R.id.forecast_day2)).getChildAt(0);
                        TextView conts2 = (TextView) ((LinearLayout) v.findViewById(R.id.forecast_day2)).getChildAt(1);
                        try {
                            conts2.setText(new SimpleDateFormat("EEE").format(c.getTime()) + "\n" + String.format("%.0f", Math.floor(host.getTimeCache().getAsrFactor())) + "/" + String.format("%.0f", Math.floor(host.getTimeCache().getLatitude())));
                            String id = host.getTimeCache().getCountryName();
                            int d = icons[LocationData.parseIndex(id)];
                            if (d != 0) {
                                Glide.with(icon2).load(d).into(icon2);
                            }
                        } catch (Exception ex) {
                        }
                    }
                    c.add(6, 1);
                    if (host.getTimeCache().getLongitude() == 0 && host.getTimeCache().getDhuhrOffset() == 0) {
                        v.findViewById(R.id.forecast_day3).setVisibility(View.GONE);
                    } else {
                        ImageView icon3 = (ImageView) ((LinearLayout) v.findViewById(R.id.forecast_day3)).getChildAt(0);
                        TextView conts3 = (TextView) ((LinearLayout) v.findViewById(R.id.forecast_day3)).getChildAt(1);
                        try {
                            conts3.setText(new SimpleDateFormat("EEE").format(c.getTime()) + "\n" + String.format("%.0f", Math.floor(host.getTimeCache().getLongitude())) + "/" + String.format("%.0f", Math.floor(host.getTimeCache().getDhuhrOffset())));
                            String id = host.getTimeCache().getAdminArea();
                            int d = icons[LocationData.parseIndex(id)];
                            if (d != 0) {
                                Glide.with(icon3).load(d).into(icon3);
                            }
                        } catch (Exception ex) {
                        }
                    }
                    c.add(6, 1);
                    // Rows 4 and 5 also need a densityDpi of at least 600; below that they are
                    // hidden whatever their values are.
                    if (host.getTimeCache().getIshaAngle() == 0 && host.getTimeCache().getMaghribAngle() == 0 || host.displayMetrics.densityDpi < 600) {
                        v.findViewById(R.id.forecast_day4).setVisibility(View.GONE);
                    } else {
                        ImageView icon4 = (ImageView) ((LinearLayout) v.findViewById(R.id.forecast_day4)).getChildAt(0);
                        TextView conts4 = (TextView) ((LinearLayout) v.findViewById(R.id.forecast_day4)).getChildAt(1);
                        try {
                            conts4.setText(new SimpleDateFormat("EEE").format(c.getTime()) + "\n" + String.format("%.0f", Math.floor(host.getTimeCache().getMaghribAngle())) + "/" + String.format("%.0f", Math.floor(host.getTimeCache().getIshaAngle())));
                            String id = host.getTimeCache().getCountryCode();
                            int d = icons[LocationData.parseIndex(id)];
                            if (d != 0) {
                                Glide.with(icon4).load(d).into(icon4);
                            }
                        } catch (Exception ex) {
                        }
                    }
                    if (host.getTimeCache().getMidnightOffset() == 0 && host.getTimeCache().getSunriseAngle() == 0 || host.displayMetrics.densityDpi < 600) {
                        v.findViewById(R.id.forecast_day5).setVisibility(View.GONE);
                    } else {
                        // The day advances here only when row 5 is shown, since no row follows it.
                        c.add(6, 1);
                        ImageView icon5 = (ImageView) ((LinearLayout) v.findViewById(R.id.forecast_day5)).getChildAt(0);
                        TextView conts5 = (TextView) ((LinearLayout) v.findViewById(R.id.forecast_day5)).getChildAt(1);
                        try {
                            conts5.setText(new SimpleDateFormat("EEE").format(c.getTime()) + "\n" + String.format("%.0f", Math.floor(host.getTimeCache().getSunriseAngle())) + "/" + String.format("%.0f", Math.floor(host.getTimeCache().getMidnightOffset())));
                            String id = host.getTimeCache().getTimeZoneId();
                            int d = icons[LocationData.parseIndex(id)];
                            if (d != 0) {
                                Glide.with(icon5).load(d).into(icon5);
                            }
                        } catch (Exception ex) {
                        }
                    }
                    // The row is attached whether or not any cell filled, but it becomes visible
                    // only while the extra layout is gone.
                    host.getVakitLayout().addView(v);
                    if (host.getExtraLayout().getVisibility() == View.GONE) {
                        host.getVakitLayout().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                break;

            case 3:
                try {
                    host.hideProgress();
                } catch (Exception e) {
                }
                // Reloads the times from the activity and publishes them to the application
                // object. Today's times are then taken from the new data before the refresh, so
                // refreshTimes reads the fresh day.
                host.setPrayerData(new PrayerTimes(host.getActivity()));
                ((EzanVaktiApplication) host.getActivity().getApplication()).setPrayerTimes(host.getPrayerData());
                host.setDayTimes(host.getPrayerData().getToday());
                host.refreshTimes();
                try {
                    PagerAdapter adapter = host.getPager().getAdapter();
                    Objects.requireNonNull(adapter);
                    // Makes the pager rebuild its pages. A missing adapter throws from
                    // requireNonNull, and that exception is only printed.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    host.hideProgress();
                    // The spinner is hidden and a long toast is shown, and any exception on the
                    // way is swallowed.
                    Toast.makeText(host.getActivity(), R.string.lkk, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
                break;

            case 5:
                try {
                    // Runs only for a city index of zero or less; for any other index the message
                    // does nothing.
                    if (host.getPrayerData().getCityIndex() <= 0) {
                        TextView subtitleDisplayer = (TextView) host.getSecondaryPager()
                                .findViewById(0).findViewById(R.id.titleDisplay);
                        // If page 0 has no title view, the message ends here and skips the refresh
                        // below. If page 0 itself is missing, the chained lookup throws and the
                        // catch does the refresh instead.
                        if (subtitleDisplayer == null) {
                            break;
                        }
                        subtitleDisplayer.setText(host.getPrayerData().getLocationName());

                        // Lists the entries for the current city and shows the name of the entry
                        // at the position indexOf finds for the city's displayId.
                        ArrayList<CityEntry> ipler = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods
                                .forCity(host.getActivity(),
                                        host.getPrayerData().city);
                        ((TextView) host.getSecondaryPager()
                                .findViewById(0).findViewById(R.id.vakitsaatistaniym))
                                .setText(ipler.get(com.bytedance.sdk.openadsdk.core.OY.CalculationMethods
                                        .indexOf(host.getPrayerData().city
                                                .adConfig.displayId, ipler)).name);
                        ((TextView) host.getSecondaryPager()
                                .findViewById(0).findViewById(R.id.translucideonizleme))
                                .setText(host.getString(R.string.gllshvktrhs)
                                        + host.reminderHelper.formatTimeAgo(host.getPrayerData().getUpdateDate()));
                        // The widget update has its own catch, so a failure there still lets the
                        // day times refresh.
                        try {
                            ((EzanVaktiApplication) host.getActivity().getApplication()).widgetUpdater.update();
                        } catch (Exception ex) {
                        }
                        host.setDayTimes(host.getPrayerData().getToday());
                        host.refreshTimes();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the day times are still reloaded and refreshed, so the times
                    // shown match the current prayer data.
                    host.setDayTimes(host.getPrayerData().getToday());
                    host.refreshTimes();
                }
                break;

            case 12:
                // Shows the extra layout. The day row built by message 1 is made visible only
                // while this layout is gone, and it is not hidden here.
                host.getExtraLayout().setVisibility(View.VISIBLE);
                break;

            case 77:
                host.getPager().getCurrentItem();
                break;

            case 100:
                host.refreshTimes();
                host.getVakitLayout().removeAllViews();
                // The list is rebuilt only while the scroll progress is zero; otherwise it stays
                // empty after the clear above.
                if (host.getScrollProgress() == 0) {
                    host.reloadVakitList();
                }
                break;
        }
    }
}
