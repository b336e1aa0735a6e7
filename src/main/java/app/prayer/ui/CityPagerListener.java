/*
 * Reacts to swipes between city pages by fading a layout while dragging, and on each selected page
 * switches the active city and refreshes everything that depends on it. onPageScrollStateChanged
 * chooses the layout that fades and must run before onPageScrolled writes its alpha.
 * startOffsetPixels holds the offset seen at the first scroll callback and is reset to 0 when
 * scrolling goes idle. userScrolled records that a nonzero offset was seen and is cleared after
 * each selection. onPageSelected saves the new city, rebuilds PrayerTimes, redraws the pie chart,
 * starts a download when data is stale, checks location permission for index 0 and updates
 * widgets.
 */
package app.prayer.ui;

import android.content.SharedPreferences;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.landebex.PrayerTimes;
import app.landebex.PrayerTimesDownloader;
import compat.PermissionRequester;
import app.sdkutil.PermissionChecker;
import app.util5.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.PieChart;

import java.util.Objects;

public final class CityPagerListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Chosen on each scroll-state change; onPageScrolled only changes its alpha.
     */
    public LinearLayout fadingLayout;
    public final VakitFragment fragment;
    public int startOffsetPixels;
    public boolean userScrolled = false;

    public CityPagerListener(VakitFragment fragment) {
        this.fragment = fragment;
        this.startOffsetPixels = 0;
    }

    public final void onPageScrollStateChanged(int state) {
        VakitFragment fragment = this.fragment;
        LinearLayout layout;
        // The extra layout fades when the bottom sheet is scrolled or expanded; otherwise the
        // vakit layout does.
        if (fragment.scrollProgress > 0.0F || fragment.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            layout = fragment.extraLayout;
        } else {
            layout = fragment.vakitLayout;
        }

        this.fadingLayout = layout;

        // State 0 is idle: the start offset is cleared for the next drag and the layout is made
        // fully opaque again.
        if (state == 0) {
            this.startOffsetPixels = 0;
            if (this.fadingLayout != null) {
                this.fadingLayout.setAlpha(1.0F);
            }
        }

    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset != 0.0F) {
            this.userScrolled = true;
        }

        // The first callback after a reset only records the starting offset; later callbacks
        // compare against it.
        if (this.startOffsetPixels == 0) {
            this.startOffsetPixels = positionOffsetPixels;
        } else if (positionOffsetPixels > this.startOffsetPixels) {
            // Moving past the starting offset hides the layout completely.
            this.fadingLayout.setAlpha(0.0F);
        } else if (positionOffset > 0.0F) {
            // fade in over the second half of the swipe
            float fade = (1.0F - positionOffset) * 2.0F;
            if (fade < 0.0F) {
                fade = 0.0F;
            }
            // Example: positionOffset 0.75 gives fade 0.5 and alpha 0.5; 0.9 gives fade 0.2 and
            // alpha 0.8, so the layout returns as the offset nears 1.
            this.fadingLayout.setAlpha(1.0F - fade);
        } else {
            this.fadingLayout.setAlpha(1.0F);
        }

    }

    public final void onPageSelected(int position) {
        fragment.buildPageIndicator(position);
        // Preferences change only when the city changes: "aktifsehir" gets the new index and
        // "kurulansonsaat" is reset to 0, both before PrayerTimes is rebuilt below.
        if (fragment.prayerData.cityIndex != position) {
            SharedPreferences.Editor editor = fragment.prefs.edit();
            editor.putInt("aktifsehir", position);
            editor.putLong("kurulansonsaat", 0L);
            editor.apply();
        }

        // The rebuilt data is also stored on the application, so CityListPagerAdapter.onRefresh
        // later reads this same object.
        fragment.prayerData = new PrayerTimes(fragment.getHostActivity());
        ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).setPrayerTimes(fragment.prayerData);
        fragment.dayTimes = fragment.prayerData.today;
        fragment.zone = fragment.prayerData.getNextPrayer();
        fragment.loading = false;
        PagerAdapter adapter = fragment.secondaryPager.getAdapter();
        Objects.requireNonNull(adapter).notifyDataSetChanged();
        View page;
        // Only while the pie chart page is shown: rotation restarts at -90, and page 0 is found by
        // its position id and redrawn with the new city's times and next prayer index.
        if (fragment.pager.getCurrentItem() == 0) {
            fragment.currentRotation = -90.0F;
            fragment.firstRotation = true;
            page = fragment.pager.findViewById(0);
            if (page != null) {
                PieChart chart = page.findViewById(R.id.pie_chart_view);
                if (chart != null) {
                    chart.setGun(fragment.dayTimes, fragment.zone.nextPrayerIndex, fragment.isSpecialLocale, fragment.prayerData.kerahatMinutes, fragment.is24Hour);
                }

                fragment.rotateIndicator();
            }
        }

        if (fragment.pager.getCurrentItem() == 2) {
            try {
                fragment.currentRotation = 0.0F;
                fragment.firstRotation = true;
            } catch (Exception ignored) {
            }
        }

        // For outdated or missing data a download starts only when connected, with a progress
        // message and uiHandler message 3 after 2 s; offline, only a long toast is shown.
        if (fragment.prayerData.outdated || fragment.prayerData.dataMissing) {
            if (AppUtils.isConnectedOrTv(fragment.getHostActivity())) {
                fragment.showProgress(fragment.getString(R.string.status_active));
                PrayerTimesDownloader.fetchTimesAsync(fragment.getHostActivity(), fragment.prayerData.city, fragment.prayerData.cityIndex, new ScrollStateListener(fragment));
                fragment.uiHandler.sendEmptyMessageDelayed(3, 2000L);
            } else {
                Toast.makeText(fragment.getHostActivity(), "İnternet olmadığı için vakitler güncellenemedi. Lütfen internetiniz olduğunda tekrar deneyiniz.", Toast.LENGTH_LONG).show();
            }
        }

        fragment.updateTimeViews();
        // The city at index 0 needs the device location. Request code 2 is used both for the
        // permission dialog and for the settings screen, and PermissionReceiver answers a grant
        // with code 2 by requesting location.
        if (fragment.prayerData.cityIndex == 0) {
            try {
                // A result other than 0 (PERMISSION_GRANTED) means fine location is not granted.
                if (PermissionChecker.checkPermission(fragment.getHostActivity(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    // The dialog is used when a rationale should be shown or "konumizinisoruldu"
                    // was never set; otherwise the app's system settings page opens.
                    if (fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") || !fragment.prefs.getBoolean("konumizinisoruldu", false)) {
                        fragment.prefs.edit().putBoolean("konumizinisoruldu", true).apply();
                        PermissionRequester.requestPermissions(fragment.getHostActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
                    } else {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", fragment.getHostActivity().getPackageName(), null));
                        fragment.startActivityForResult(intent, 2);
                        Toast.makeText(fragment.getHostActivity(), "Please give Location permission to app", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    fragment.requestLocation();
                }
            } catch (Exception ignored) {
            }
        }

        // The list is reloaded only while the bottom sheet is not scrolled at all.
        if (fragment.scrollProgress == 0.0F) {
            VakitFragment.reloadVakitList(fragment);
        }

        // Host reattachment and widget refresh run only if a nonzero offset was seen since the
        // last selection; the flag is then cleared for the next one.
        if (this.userScrolled) {
            fragment.host.attachActivity(fragment.getHostActivity());

            try {
                ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).widgetUpdater.update();
            } catch (Exception ignored) {
            }
        }

        this.userScrolled = false;
    }
}
