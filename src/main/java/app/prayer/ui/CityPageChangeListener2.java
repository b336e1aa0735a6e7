/*
 * Reacts to swipes between saved cities in the prayer-times pager. While a page is dragged it
 * fades currentLayout, which is the card container or the banner, chosen each time the scroll
 * state changes. When a page is selected it stores the new city index, rebuilds PrayerTimes and
 * publishes it to the application. It then starts a download if the data is outdated or missing,
 * and for index 0 checks or requests fine location permission. onPageScrolled relies on
 * onPageScrollStateChanged having set currentLayout, since the field starts null.
 */
package app.prayer.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;

import java.util.Objects;

import compat.PermissionRequester;
import app.landebex.PrayerTimes;
import app.landebex.PrayerTimesDownloader;
import app.sdkutil.PermissionChecker;
import app.util5.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CityPageChangeListener2 extends ViewPager.SimpleOnPageChangeListener {
    public final PrayerTimesFragment3 fragment;
    public LinearLayout currentLayout;
    /**
     * Pixel offset taken from the first onPageScrolled of a drag; 0 means not yet captured, and
     * going idle resets it to 0.
     */
    public int lastPosition = 0;
    /**
     * Set once any non-zero scroll offset is seen; onPageSelected uses it to decide whether to
     * re-attach the host and update widgets, then clears it.
     */
    public boolean scrolled = false;

    public CityPageChangeListener2(PrayerTimesFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float offset, int offsetPixels) {
        if (offset != 0.0F) {
            scrolled = true;
        }

        // The first callback of a drag only records the starting pixel offset and leaves the alpha
        // alone.
        if (lastPosition == 0) {
            lastPosition = offsetPixels;
            return;
        }

        // A pixel offset growing past the recorded start hides the layout completely.
        if (offsetPixels > lastPosition) {
            currentLayout.setAlpha(0.0F);
            return;
        }

        if (offset > 0.0F) {
            // The alpha applied is 1 - (1 - offset) * 2, with the inner term clamped at 0: offset
            // 0.75 gives 1 - 0.5 = 0.5, and offset 0.5 gives 0.
            float alpha = (1.0F - offset) * 2.0F;

            if (alpha < 0.0F) {
                alpha = 0.0F;
            }

            currentLayout.setAlpha(1.0F - alpha);
        } else {
            currentLayout.setAlpha(1.0F);
        }
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updatePageDots(position);
        // Preferences are written only when the index actually changes; aktifsehir gets the
        // position and kurulansonsaat is zeroed before PrayerTimes is rebuilt.
        if (fragment.prayerData.cityIndex != position) {
            SharedPreferences.Editor editor;
            editor = fragment.prefs.edit();
            editor.putInt("aktifsehir", position);
            editor.putLong("kurulansonsaat", 0L);
            editor.apply();
        }

        // A fresh PrayerTimes replaces both the fragment's copy and the application's; today and
        // the next prayer are then taken from it.
        fragment.prayerData = new PrayerTimes(fragment.getHostActivity());
        ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).setPrayerTimes(fragment.prayerData);
        fragment.prayerConfig = fragment.prayerData.today;
        fragment.appState = fragment.prayerData.getNextPrayer();
        fragment.pendingFlag = false;
        // CityPagerAdapter returns POSITION_NONE for every page, so this call makes the pager
        // rebuild every title page from the new data.
        Objects.requireNonNull(fragment.viewPager.getAdapter()).notifyDataSetChanged();
        // A download starts only when the data is stale or missing and the fragment is not paused;
        // with no connection a toast is shown instead.
        if (fragment.prayerData.outdated || fragment.prayerData.dataMissing) {
            if (!this.fragment.paused) {
                if (AppUtils.isConnectedOrTv(fragment.getHostActivity())) {
                    fragment.showProgress(fragment.getString(R.string.loading_prayer_times));
                    PrayerTimesDownloader.fetchTimesAsync(fragment.getHostActivity(), fragment.prayerData.city, fragment.prayerData.cityIndex, new DelayedMessenger(fragment));
                    // Message 3 is posted after 2 s no matter how the download goes;
                    // DelayedMessenger separately posts 4 on success or 3 on failure.
                    fragment.handler.sendEmptyMessageDelayed(3, 2000L);
                } else {
                    Toast.makeText(fragment.getHostActivity(), "İnternet olmadığı için vakitler güncellenemedi. Lütfen internetiniz olduğunda tekrar deneyiniz.", Toast.LENGTH_LONG).show();
                }
            }
        }

        fragment.updateDateText();

        // For index 0, a granted permission leads straight to requestLocation. Otherwise the
        // permission is requested when a rationale should be shown or when konumizinisoruldu is
        // still unset (it is set here). In the remaining case the app's settings screen is opened
        // with request code 2.
        if (this.fragment.prayerData.cityIndex == 0) {
            try {
                int permissionState = PermissionChecker.checkSelfPermission(this.fragment.getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    if (this.fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) || !this.fragment.prefs.getBoolean("konumizinisoruldu", false)) {
                        this.fragment.prefs.edit().putBoolean("konumizinisoruldu", true).apply();
                        PermissionRequester.requestPermissions(this.fragment.getHostActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                    } else {
                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.setData(Uri.fromParts("package", this.fragment.getHostActivity().getPackageName(), null));
                        this.fragment.startActivityForResult(settingsIntent, 2);
                        Toast.makeText(this.fragment.getHostActivity(), "Please give Location permission to app", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    this.fragment.requestLocation();
                }
            } catch (Exception ignored) {
            }
        }

        // Views are reset only when the content is scrolled fully to the top.
        if (fragment.scrollOffset == 0.0F) {
            PrayerTimesFragment3.resetViews(fragment);
        }

        // Only after a real scroll is the host re-attached and the widget updater run; an updater
        // failure is ignored.
        if (scrolled) {
            fragment.host.attachActivity(fragment.getHostActivity());

            try {
                ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).widgetUpdater.update();
            } catch (Exception ignored) {
            }
        }

        scrolled = false;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Fades the banner instead of the card when the view is scrolled or the sheet is expanded.
        this.currentLayout = !(this.fragment.scrollOffset > 0.0F) && this.fragment.sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED ? this.fragment.cardContainer : this.fragment.bannerLayout;
        // State 0 (idle) ends the drag: clearing lastPosition lets the next drag record a fresh
        // start, and the chosen layout is restored to full opacity.
        if (i == 0) {
            this.lastPosition = 0;
            if (currentLayout != null) currentLayout.setAlpha(1.0F);
        }
    }

}
