/*
 * Runs the prayer screen's setup as a chain of messages. Code 1 measures the top pager to size its
 * columns, with delayed retries while the height is still 0. It then attaches the pager's listener
 * and adapter and binds the six clock digit views. Last it fills texts and dots and queues code 3.
 * Code 3 builds the special card and may schedule the wizard or the Ramadan hint on animHandler.
 * State is shared through public fields on PrayerTimesFragment.
 */
package app.prayer.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

import broadcast.LocalBroadcast;
import time.TimeUtil;

import java.util.Objects;

/**
 * Drives the setup of the prayer times screen by message code:<br/>
 *   0: set up the pagers<br/>
 *   1: measure the top pager, attach its adapter and bind the clock views<br/>
 *   3: refresh the first page and show the wizard or the Ramadan hint<br/>
 *   13: ask the prayer widgets to update
 */
public final class UpdateHandler extends Handler {
    public final PrayerTimesFragment widget;

    public UpdateHandler(PrayerTimesFragment widget) { this.widget = widget; }

    @Override public final void handleMessage(Message message) {
        // While paused every code is dropped, including queued retries, so a pending setup chain
        // stops here.
        if (widget.isPaused2) return;
        int i = message.what;

        if (i == 0) {
            PrayerTimesFragment.setupPagers(widget);
        } else if (i == 1) {
            try {
                // resumeCount caps retries; the measuring path and the exception path below
                // increment the same counter.
                widget.resumeCount++;
                // Once the sizes are computed, tickState skips re-measuring on later code 1
                // messages.
                if (!widget.tickState) {
                    widget.topPager.requestLayout();
                    widget.dialogState = widget.topPager.getHeight();
                    if (widget.dialogState > 0) {
                        if (widget.isTablet) {
                            widget.tabCount = 2;
                            widget.tabSpacing = 8;
                            // Example: a tablet pager 600 px tall gets 2 columns with tabPosition
                            // 300.
                            widget.tabPosition = widget.dialogState / 2;
                        } else if (widget.screenSizeClass == 320 || widget.screenSizeClass == 360) {
                            float dp60 = 60 * widget.density;
                            widget.tabCount = PrayerTimesFragment.calcColumns(widget, widget.dialogState, (int) dp60);
                            widget.tabPosition = widget.dialogState / widget.tabCount;
                        } else if (widget.screenSizeClass <= 360 || widget.screenSizeClass >= 610) {
                            if (widget.screenSizeClass > 609) {
                                widget.tabCount = PrayerTimesFragment.calcColumns(widget, widget.dialogState, (int) (80 * widget.density));
                                widget.tabSpacing = PrayerTimesFragment.calcColumns(widget, widget.screenWidthPx, (int) (90 * widget.density));
                                widget.tabPosition = widget.dialogState / widget.tabCount;
                            }
                        } else {
                            // Classes 361 to 609: e.g. with screenWidthPx 1080 and tabSpacing 5,
                            // cellWidth below becomes 216.
                            widget.tabCount = PrayerTimesFragment.calcColumns(widget, widget.dialogState, (int) (80 * widget.density));
                            widget.tabSpacing = 5;
                            widget.tabPosition = widget.dialogState / widget.tabCount;
                        }
                        widget.cellWidth = widget.screenWidthPx / widget.tabSpacing;
                        widget.tickState = true;
                    } else {
                        // With a height of 0 and fewer than 3 tries, the retry waits 150 ms times
                        // the count, so 150 then 300 ms. From the third try it goes on unmeasured,
                        // and tickState stays false.
                        if (widget.resumeCount >= 3) {
                            // ignore
                        } else {
                            widget.updateHandler.sendEmptyMessageDelayed(1, 150L * widget.resumeCount);
                            return;
                        }
                    }
                }
                widget.topPager.setOnPageChangeListener(new FragmentPageListener(widget));
                widget.topPager.setAdapter(new PrayerIconPagerAdapter(widget));
                // Restores the saved top-pager page, page 1 if none is stored.
                widget.topPager.setCurrentItem(widget.prefs2.getInt("altpageindex", 1));
                // The digit views are looked up inside the main pager's view with the id at
                // PAGE_INDEXES[1].
                int idx = PrayerTimesFragment.PAGE_INDEXES[1];
                widget.hourOnesView = widget.mainPager.findViewById(idx).findViewById(R.id.hour_ones);
                widget.hourTensView = widget.mainPager.findViewById(idx).findViewById(R.id.hour_tens);
                widget.minOnesView = widget.mainPager.findViewById(idx).findViewById(R.id.min_ones);
                widget.minTensView = widget.mainPager.findViewById(idx).findViewById(R.id.min_tens);
                widget.secOnesView = widget.mainPager.findViewById(idx).findViewById(R.id.sec_ones);
                widget.secTensView = widget.mainPager.findViewById(idx).findViewById(R.id.sec_tens);
                if (widget.isGrayTheme) {
                    widget.hourOnesView.setColor(Color.BLACK);
                    widget.hourTensView.setColor(Color.BLACK);
                    widget.minOnesView.setColor(Color.BLACK);
                    widget.minTensView.setColor(Color.BLACK);
                    widget.secOnesView.setColor(Color.BLACK);
                    widget.secTensView.setColor(Color.BLACK);
                }
                TextView activeHeaderTextView = widget.mainPager.findViewById(idx).findViewById(R.id.active_header_textview);
                if (widget.isGrayTheme) activeHeaderTextView.setTextColor(Color.BLACK);
                // Phones only: tapping the active header shows the version toast.
                if (!widget.isTablet) {
                    activeHeaderTextView.setOnClickListener(new VersionToastClickListener(this));
                }
                if (widget.isGrayTheme) {
                    ((TextView) widget.mainPager.findViewById(idx).findViewById(R.id.neyle_etime1)).setTextColor(Color.BLACK);
                    ((TextView) widget.mainPager.findViewById(idx).findViewById(R.id.neyle_btime1)).setTextColor(Color.BLACK);
                    ((TextView) widget.mainPager.findViewById(idx).findViewById(R.id.neyle_dtime1)).setTextColor(Color.BLACK);
                }
            } catch (Exception ex) {
                // Retry a few times, then go on with the rest of the setup
                if (widget.resumeCount < 3) {
                    // Errors retry at a fixed 150 ms until the shared count reaches 3, then the
                    // setup falls through to the text update.
                    widget.updateHandler.sendEmptyMessageDelayed(1, 150L);
                    return;
                }
            }
            // Runs whether measuring succeeded or gave up, so the texts and dots are always filled
            // before code 3.
            PrayerTimesFragment.updateAllTexts(widget, widget.todayTimes);
            PrayerTimesFragment.updateDots(widget);
            widget.updateHandler.sendEmptyMessage(3);
            // Removing first leaves a single pending UI message 0 rather than stacking copies.
            widget.uiHandler.removeMessages(0);
            widget.uiHandler.sendEmptyMessageDelayed(0, 100L);
        } else if (i == 3) {
            try {
                widget.uiHandler.removeMessages(0);
                widget.uiHandler.sendEmptyMessageDelayed(0, 100L);
                // The two checks are independent. Either one on a phone fills the top pager's view
                // with id 0 as the special card.
                if (Objects.requireNonNull(widget.topPager.getAdapter()).getCount() == 1 && !widget.isTablet) {
                    PrayerTimesFragment.buildSpecialCard(widget, (LinearLayout) widget.topPager.findViewById(0));
                }
                if (widget.topPager.getCurrentItem() == 0 && !widget.isTablet) {
                    PrayerTimesFragment.buildSpecialCard(widget, (LinearLayout) widget.topPager.findViewById(0));
                }
                // Only isWrapped stops the wizard. Stored counts 0, 1 and 2 show it, and the count
                // rises by one each time; after the third it stops. The return keeps the Ramadan
                // hint from showing on the same pass.
                if (widget.prefs2.getInt("v2wizcount", 0) < 3 && !widget.isWrapped) {
                    SharedPreferences.Editor editor = widget.prefs2.edit();
                    widget.animHandler.sendEmptyMessageDelayed(0, 1600L);
                    editor.putInt("v2wizcount", widget.prefs2.getInt("v2wizcount", 0) + 1).apply();
                    return;
                }
                // Once "ramazanw" is stored as true, the hint never shows again.
                if (widget.prefs2.getBoolean("ramazanw", false)) return;
                // Shown only in hijri month 9 and not when isWrapped is set. Message 55 goes to
                // animHandler after 1.6 s.
                if (widget.hijriDate.getMonth() != 9 || widget.isWrapped) return;
                SharedPreferences.Editor editor2 = widget.prefs2.edit();
                widget.animHandler.sendEmptyMessageDelayed(55, 1600L);
                editor2.putBoolean("ramazanw", true).apply();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        } else if (i == 13) {
            // Sent as a local broadcast through the host activity's LocalBroadcast instance.
            TimeUtil.sendAction("com.draverio.ezanvakti.updatewidget.NAMAZ_WIDGET_UPDATE",
                    LocalBroadcast.getInstance(widget.getHostActivity()));
        }
    }
}
