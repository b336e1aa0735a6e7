package app.toolbar;

import com.draverio.ezanvakti.R;
import broadcast.LocalBroadcast;
import time.TimeUtil;
import app.landebex.LocationData;
import app.landebex.PrayerTimes;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;
import com.draverio.ezanvakti.EzanVaktiApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import v4.CityEntry;

/**
 * Drives periodic updates of the prayer time area of {@link PrayerTimeHeader}:
 * the countdown to the next prayer, the weather row, the header texts of the
 * first page, a toast and the reload of all prayer times.
 */
public final class CountdownHandler extends Handler {

    /** Display metrics, used to decide how many weather days are shown. */
    public DisplayMetrics displayMetrics;

    /**
     * Reference to the outer {@link PrayerTimeHeader} instance, giving access
     * to the UI elements, prayer times and preferences.
     */
    public final PrayerTimeHeader owner;

    /**
     * Constructs the handler with a reference to its outer class.
     *
     * @param owner the {@link PrayerTimeHeader} that owns this handler
     */
    public CountdownHandler(final PrayerTimeHeader owner) {
        this.owner = owner;
    }

    /**
     * Handles incoming messages. Commands include:
     *
     * <ul>
     *   <li>0: update the countdown timer and reload the prayer times when
     *       the next prayer time has passed.</li>
     *   <li>1: show the weather information on the clock row.</li>
     *   <li>5: reload the prayer times and update the city name, address and
     *       update date of the first page.</li>
     *   <li>4: display a toast.</li>
     *   <li>3: reload all prayer times, broadcast the update and rebuild the pager.</li>
     * </ul>
     *
     * @param msg incoming message
     */
    @Override
    public void handleMessage(Message msg) {
        // ignore messages if loading
        if (!owner.loading) {
            // Messages that arrive while loading are dropped, not deferred. A dropped message 0
            // ends the countdown loop, because only case 0 schedules the next tick here. The
            // metrics are cached on first use and decide whether days 4 and 5 are shown.
            if (this.displayMetrics == null) {
                this.displayMetrics = owner.context.getResources().getDisplayMetrics();
            }
            switch (msg.what) {
                case 0:
                    // remove any existing messages with what=0
                    owner.uiHandler.removeMessages(0);
                    try {
                        Date now = new Date();
                        // time left until the next prayer
                        long diffC = owner.state.nextPrayerDate.getTime() - now.getTime();
                        // if time has passed, reload and retry in 1 second
                        if (diffC < 0.0F) {
                            // The next prayer has passed. Rebuild the store and publish it to the
                            // application so both hold the same instance, then pick the next
                            // prayer. Retry in one second instead of drawing a negative countdown.
                            owner.cityStore = new PrayerTimes(owner.context);
                            ((EzanVaktiApplication) owner.context.getApplicationContext()).setPrayerTimes(owner.cityStore);
                            owner.state = owner.cityStore.getNextPrayer();
                            owner.uiHandler.sendEmptyMessageDelayed(0, 1000);
                            return;
                        }
                        // calculate hours/minutes/seconds
                        int seconds = (int) (diffC / 1000);
                        // Example: diffC = 3,725,400 ms gives seconds 3725, hours 1, minutes 2 and
                        // sec2 5, shown as "01:02:" and "05". Hours are not wrapped, so 30 hours
                        // shows as "30:".
                        int minutes = seconds / 60 % 60;
                        int hours = seconds / 3600;
                        int sec2 = seconds % 60;
                        if (diffC >= -5000L) {
                            String timeStr = String.format("%02d", hours) + ":";
                            // pad minutes
                            timeStr += String.format("%02d", minutes) + ":";
                            // Hours and minutes share one view, ending in a colon; seconds go in
                            // the other view.
                            owner.countdownHours.setText(timeStr);
                            String secStr = String.format("%02d", sec2);
                            owner.countdownMinutes.setText(secStr);
                            // schedule next update aligned with clock tick
                            long now2 = SystemClock.uptimeMillis();
                            // The next tick is aligned to the next whole second of uptime. For
                            // example, at uptime 12,345 ms the message fires at 13,000. The
                            // removeMessages call above keeps only one tick pending.
                            owner.uiHandler.sendEmptyMessageAtTime(0, now2 + (1000 - SystemClock.uptimeMillis() % 1000));
                        }
                    } catch (Exception ex) {
                        // ignore errors (e.g., view gone)
                    }
                    break;
                case 1:
                    try {
                        // clear clock row and hide it
                        owner.clockRow.removeAllViews();
                        // The row is emptied and hidden first, so a null result leaves no stale
                        // weather showing.
                        owner.clockRow.setVisibility(LinearLayout.GONE);
                        // if no weather data, do nothing
                        if (owner.location == null) {
                            return;
                        }
                        // inflate clock row view
                        LayoutInflater inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View clockView = inflater.inflate(R.layout.vkt, null);
                        // One calendar is advanced by a day for each box, shown or hidden, so
                        // every box is labelled with its own weekday name.
                        Calendar calendar = Calendar.getInstance();
                        // first day (today)
                        LinearLayout day1Box = (LinearLayout) clockView.findViewById(R.id.forecast_day1);
                        ImageView icon1 = (ImageView) day1Box.getChildAt(0);
                        TextView text1 = (TextView) day1Box.getChildAt(1);
                        try {
                            // day of week (3 letters)
                            String dayName = new SimpleDateFormat("EEE").format(calendar.getTime());
                            // build text: day + newline + min/max
                            String minStr = String.format("%.0f", Math.floor(owner.location.elevation));
                            // Math.floor comes before %.0f, so 24.9 shows as 24 and -2.7 shows as
                            // -3.
                            String maxStr = String.format("%.0f", Math.floor(owner.location.timezone));
                            text1.setText(dayName + "\n" + minStr + "/" + maxStr);
                            int iconIndex = LocationData.parseIndex(owner.location.cityName);
                            // The text is already set here. An index that does not fit ICON_IDS
                            // throws into the catch and leaves the box without an icon. A resource
                            // id of 0 skips loading.
                            int resId = LocationData.ICON_IDS[iconIndex];
                            if (resId != 0) {
                                Glide.with(icon1).load(resId).into(icon1);
                            }
                        } catch (Exception ex) {
                            // ignore errors
                        }
                        // second day (tomorrow)
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        if (owner.location.latitude == 0.0 && owner.location.asrFactor == 0.0) {
                            // A day whose min and max are both 0.0 counts as missing and its box
                            // is hidden, so a real 0/0 forecast is hidden too.
                            clockView.findViewById(R.id.forecast_day2).setVisibility(LinearLayout.GONE);
                        } else {
                            LinearLayout day2Box = (LinearLayout) clockView.findViewById(R.id.forecast_day2);
                            icon1 = (ImageView) day2Box.getChildAt(0);
                            text1 = (TextView) day2Box.getChildAt(1);
                            try {
                                String dayName = new SimpleDateFormat("EEE").format(calendar.getTime());
                                String minStr = String.format("%.0f", Math.floor(owner.location.latitude));
                                String maxStr = String.format("%.0f", Math.floor(owner.location.asrFactor));
                                text1.setText(dayName + "\n" + minStr + "/" + maxStr);
                                int iconIndex = LocationData.parseIndex(owner.location.countryName);
                                int resId = LocationData.ICON_IDS[iconIndex];
                                if (resId != 0) {
                                    Glide.with(icon1).load(resId).into(icon1);
                                }
                            } catch (Exception ex) {
                                // ignore
                            }
                        }
                        // third day
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        if (owner.location.dhuhrOffset == 0.0 && owner.location.longitude == 0.0) {
                            clockView.findViewById(R.id.forecast_day3).setVisibility(LinearLayout.GONE);
                        } else {
                            LinearLayout day3Box = (LinearLayout) clockView.findViewById(R.id.forecast_day3);
                            icon1 = (ImageView) day3Box.getChildAt(0);
                            text1 = (TextView) day3Box.getChildAt(1);
                            try {
                                String dayName = new SimpleDateFormat("EEE").format(calendar.getTime());
                                String minStr = String.format("%.0f", Math.floor(owner.location.dhuhrOffset));
                                String maxStr = String.format("%.0f", Math.floor(owner.location.longitude));
                                text1.setText(dayName + "\n" + minStr + "/" + maxStr);
                                int iconIndex = LocationData.parseIndex(owner.location.adminArea);
                                int resId = LocationData.ICON_IDS[iconIndex];
                                if (resId != 0) {
                                    Glide.with(icon1).load(resId).into(icon1);
                                }
                            } catch (Exception ex) {
                                // ignore
                            }
                        }
                        // fourth day (only for high density screens)
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        if (owner.location.maghribAngle == 0.0 && owner.location.ishaAngle == 0.0 || displayMetrics.densityDpi < 600) {
                            // && binds tighter than ||. This box is hidden when both values are
                            // 0.0, or when densityDpi is below 600, whatever the data.
                            clockView.findViewById(R.id.forecast_day4).setVisibility(LinearLayout.GONE);
                        } else {
                            LinearLayout day4Box = (LinearLayout) clockView.findViewById(R.id.forecast_day4);
                            icon1 = (ImageView) day4Box.getChildAt(0);
                            text1 = (TextView) day4Box.getChildAt(1);
                            try {
                                String dayName = new SimpleDateFormat("EEE").format(calendar.getTime());
                                String minStr = String.format("%.0f", Math.floor(owner.location.ishaAngle));
                                String maxStr = String.format("%.0f", Math.floor(owner.location.maghribAngle));
                                text1.setText(dayName + "\n" + minStr + "/" + maxStr);
                                int iconIndex = LocationData.parseIndex(owner.location.countryCode);
                                int resId = LocationData.ICON_IDS[iconIndex];
                                if (resId != 0) {
                                    Glide.with(icon1).load(resId).into(icon1);
                                }
                            } catch (Exception ex) {
                                // ignore
                            }
                        }
                        // fifth day (only for high density screens)
                        if (owner.location.sunriseAngle == 0.0 && owner.location.midnightOffset == 0.0 || displayMetrics.densityDpi < 600) {
                            clockView.findViewById(R.id.forecast_day5).setVisibility(LinearLayout.GONE);
                        } else {
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                            LinearLayout day5Box = (LinearLayout) clockView.findViewById(R.id.forecast_day5);
                            icon1 = (ImageView) day5Box.getChildAt(0);
                            text1 = (TextView) day5Box.getChildAt(1);
                            try {
                                String dayName = new SimpleDateFormat("EEE").format(calendar.getTime());
                                String minStr = String.format("%.0f", Math.floor(owner.location.midnightOffset));
                                String maxStr = String.format("%.0f", Math.floor(owner.location.sunriseAngle));
                                text1.setText(dayName + "\n" + minStr + "/" + maxStr);
                                int iconIndex = LocationData.parseIndex(owner.location.timeZoneId);
                                int resId = LocationData.ICON_IDS[iconIndex];
                                if (resId != 0) {
                                    Glide.with(icon1).load(resId).into(icon1);
                                }
                            } catch (Exception ex) {
                                // ignore
                            }
                        }
                        // add view, apply colours and show clock row if no countdown
                        owner.clockRow.addView(clockView);
                        owner.applyTextColor(owner.clockRow);
                        // The weather row is shown only while the countdown box is gone; otherwise
                        // it stays filled but hidden.
                        if (owner.countdownBox.getVisibility() == LinearLayout.GONE) {
                            owner.clockRow.setVisibility(LinearLayout.VISIBLE);
                        }
                    } catch (Exception ex) {
                        // ignore errors
                    }
                    break;
                case 5:
                    try {
                        // only the first page is updated here
                        if (owner.cityStore.cityIndex > 0) {
                            return;
                        }
                        owner.cityStore = new PrayerTimes(owner.context);
                        ((EzanVaktiApplication) owner.context.getApplicationContext()).setPrayerTimes(owner.cityStore);
                        // city name
                        TextView headerCityName = owner.viewPager.findViewById(0).findViewById(R.id.dateText);
                        if (headerCityName == null) {
                            return;
                        }
                        headerCityName.setText(owner.cityStore.getLocationName());
                        // address
                        ArrayList allCities2 = CalculationMethods.forCity(owner.context, owner.cityStore.city);
                        TextView txtAddress = owner.viewPager.findViewById(0).findViewById(R.id.info_text);
                        // If this lookup throws or gives an index outside allCities2, the date and
                        // widget updates below are skipped.
                        int selectedCityIndex2 = CalculationMethods.indexOf(owner.cityStore.city.adConfig.displayId, allCities2);
                        txtAddress.setText(((CityEntry) allCities2.get(selectedCityIndex2)).name);
                        // update date
                        TextView txtDate2 = owner.viewPager.findViewById(0).findViewById(R.id.additional_info);
                        // This builds the same label as the first page in CityPagerAdapter, so
                        // both places must change together.
                        txtDate2.setText(owner.context.getString(R.string.last_update_prefix) + owner.locationHelper.formatTimeAgo(owner.cityStore.updateDate));
                        // update widgets
                        ((EzanVaktiApplication) owner.context.getApplicationContext()).widgetUpdater.update();
                    } catch (Exception ex) {
                        // ignore errors
                    }
                    break;
                case 4:
                    try {
                        // DelayedRefreshCallback sends this message after a successful fetch.
                        Toast.makeText(owner.context, R.string.location_not_found, Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        // ignore errors
                    }
                    break;
                case 3:
                    owner.cityStore = new PrayerTimes(owner.context);
                    ((EzanVaktiApplication) owner.context.getApplicationContext()).setPrayerTimes(owner.cityStore);
                    // ActionReceiver handles this action by calling setupPager as well.
                    TimeUtil.sendAction("com.draverio.ezanvakti.vhguncelle", LocalBroadcast.getInstance(owner.context));
                    owner.cityStore.getClass();
                    owner.setupPager();
                    break;
            }
        }
    }
}
