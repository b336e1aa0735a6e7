package app.toolbar;

import app.landebex.PrayerTimes;
import app.landebex.PrayerTimesDownloader;
import app.util5.AppUtils;

import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.EzanVaktiApplication;

import broadcast.LocalBroadcast;
import time.TimeUtil;
import app.landebex.AlarmScheduler;

/**
 * Reacts to swipes between the city pages of {@link PrayerTimeHeader}. When a
 * page is selected, this listener persists the active city index, rebuilds
 * the city store, updates widgets and may trigger an online refresh of the
 * prayer times. It also fades the countdown/clock area while swiping.
 */
public final class PagePanelListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Active container reference for the alpha animation. Points to the
     * countdown box if visible, otherwise to the clock row.
     */
    public LinearLayout indicator;

    /** The outer {@link PrayerTimeHeader} providing access to state. */
    public final PrayerTimeHeader owner;

    /** Last scroll offset in pixels. Allows detecting the direction of movement. */
    public int lastPosition = 0;

    /**
     * Flag indicating that a swipe interaction occurred. Used to
     * reschedule alarms and update widgets on selection.
     */
    public boolean userScrolled = false;

    /**
     * Constructs a new listener for the given header.
     *
     * @param owner owner {@link PrayerTimeHeader}
     */
    public PagePanelListener(final PrayerTimeHeader owner) {
        this.owner = owner;
    }

    /**
     * The indicator is re-chosen on every state change, so it follows the countdown box's
     * visibility when a swipe starts. State 0 is ViewPager's idle state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Choose the container that should animate the swipe. Either the
        // countdown box if visible, otherwise the clock row
        indicator = (owner.countdownBox.getVisibility() == LinearLayout.VISIBLE)
                ? owner.countdownBox
                : owner.clockRow;
        // Reset alpha when the pager becomes idle
        if (state == 0) {
            // Resetting to 0 makes the next onPageScrolled record a fresh starting offset.
            lastPosition = 0;
            if (indicator != null) {
                indicator.setAlpha(1.0F);
            }
        }
    }

    /**
     * userScrolled stays true until onPageSelected clears it, whether or not the page actually
     * changed.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Note whether any offset took place; used later for
        // deciding whether to reschedule alarms and update widgets
        if (positionOffset != 0.0F) {
            userScrolled = true;
        }
        // if indicator not determined, do nothing
        if (indicator == null) {
            return;
        }
        // control alpha animation based on direction
        if (lastPosition == 0) {
            // at start, remember current pixels offset
            lastPosition = positionOffsetPixels;
        } else if (positionOffsetPixels > lastPosition) {
            // hide container as the offset grows
            indicator.setAlpha(0.0F);
        } else {
            // Example: positionOffset 0.8 gives fade 0.4 and alpha 0.6. At 0.5 or below, the
            // result is not above 0, so the box stays hidden.
            if (positionOffset > 0.0F) {
                // fade in over the second half of the swipe
                float fade = (1.0F - positionOffset) * 2.0F;
                if (fade < 0.0F) {
                    fade = 0.0F;
                }
                indicator.setAlpha(1.0F - fade);
            } else {
                indicator.setAlpha(1.0F);
            }
        }
    }

    /**
     * The new index is saved and applied before the store is rebuilt. The staleness check,
     * permission request and weather thread below all read the rebuilt store.
     */
    @Override
    public void onPageSelected(int position) {
        // update page indicator with the selected position
        owner.updatePageIndicator(position);
        // if selection differs from stored index, persist the new
        // active city, clear the saved setup time and rebuild the
        // city store
        if (owner.cityStore.cityIndex != position) {
            SharedPreferences.Editor editor = owner.prefs.edit();
            editor.putInt("aktifsehir", position);
            editor.putLong("kurulansonsaat", 0L);
            editor.apply();
            // rebuild store for the newly selected city
            owner.cityStore = new PrayerTimes(owner.context);
            ((EzanVaktiApplication) owner.context.getApplicationContext()).setPrayerTimes(owner.cityStore);
            // propagate update to any receivers listening for this action
            TimeUtil.sendAction("com.draverio.ezanvakti.vhguncelle", LocalBroadcast.getInstance(owner.context));
        }
        // if times are missing or outdated and internet is available, fetch the newest data
        if (owner.cityStore.dataMissing || owner.cityStore.outdated) {
            // Without network only a toast is shown; nothing here schedules a retry.
            if (AppUtils.isNetworkAvailable(owner.context)) {
                // The callback reports back through the handler and does nothing while the header
                // is loading.
                PrayerTimesDownloader.fetchTimesAsync(owner.context, owner.cityStore.city, owner.cityStore.cityIndex, new DelayedRefreshCallback(owner));
            } else {
                Toast.makeText(owner.context, "İnternet olmadığı için vakitler güncellenemedi. Lütfen internetiniz olduğunda tekrar deneyiniz.", Toast.LENGTH_LONG).show();
            }
        }
        // on the first page, ask for the location permission
        if (owner.cityStore.cityIndex == 0) {
            // This runs on every selection of the first page, not only the first one.
            owner.requestLocationPermission();
        }
        // if no offset is applied, fetch weather for
        // this page on a background thread
        if (owner.offset == 0.0F) {
            try {
                // Old weather views are removed before the thread starts, so weather for another
                // city is not left showing.
                owner.clockRow.removeAllViews();
            } catch (Exception ex) {
                // ignore state if the view has been detached
            }
            new FetchTimesThread(owner).start();
        }
        // if the user scrolled, reschedule alarms and update widgets
        // since the prayer times may have changed for the new city
        if (userScrolled) {
            try {
                // Swallowed so that the widget update below still runs.
                new AlarmScheduler().updateAlarms(owner.context, false);
            } catch (Exception ex) {
                // ignore exceptions during alarms update
            }
            try {
                ((EzanVaktiApplication) owner.context.getApplicationContext()).widgetUpdater.update();
            } catch (Exception ex) {
                // ignore any error updating widgets
            }
        }
        // revert userScrolled flag for the next page
        userScrolled = false;
    }
}
