/*
 * Reacts to swipes between city pages of PrayerTimesFragment2: the selected page becomes the
 * active city, prayer data is rebuilt, and the pager, header and layout are refreshed.
 * onPageScrolled records whether the pages actually moved. onPageSelected uses that flag to decide
 * whether to update widgets and reattach the host, then clears it for the next selection.
 */
package app.prayer.ui;

import android.content.SharedPreferences;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.landebex.PrayerTimes;
import compat.PermissionRequester;
import app.sdkutil.PermissionChecker;

import com.draverio.ezanvakti.EzanVaktiApplication;

import java.util.Objects;

public final class CityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

   /**
    * Set by any nonzero scroll offset and reset at the end of every onPageSelected, so it marks a
    * selection reached by scrolling.
    */
   public boolean pageScrolled;
   public final PrayerTimesFragment2 fragment;

   public CityPageChangeListener(PrayerTimesFragment2 fragment) {
      this.pageScrolled = false;
      this.fragment = fragment;
   }

   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      if(positionOffset != 0.0F) {
         this.pageScrolled = true;
      }

   }

   public final void onPageSelected(int position) {
      this.fragment.updateIndicators(position);
      SharedPreferences.Editor editor;
      // Only a change of page rewrites aktifsehir, and kurulansonsaat is reset to 0 together with
      // it.
      if(this.fragment.dataHolder.cityIndex != position) {
         editor = this.fragment.prefs.edit();
         editor.putInt("aktifsehir", position);
         editor.putLong("kurulansonsaat", 0L);
         editor.apply();
      }

      // backgroundOverlay stays true while a new PrayerTimes is built and shared with the
      // application, and is cleared once currentData and currentDayInfo point at it.
      this.fragment.backgroundOverlay = true;
      PrayerTimesFragment2 owner = this.fragment;
      owner.dataHolder = new PrayerTimes(owner.getHostActivity());
      ((EzanVaktiApplication)this.fragment.getHostActivity().getApplication()).setPrayerTimes(this.fragment.dataHolder);
      owner = this.fragment;
      owner.currentData = owner.dataHolder.today;
      owner = this.fragment;
      owner.currentDayInfo = owner.dataHolder.getNextPrayer();
      this.fragment.backgroundOverlay = false;
      if(this.fragment.dataHolder.outdated || this.fragment.dataHolder.dataMissing) {
         this.fragment.refreshPrayerTimes();
      }

      PagerAdapter adapter = this.fragment.pager.getAdapter();
      Objects.requireNonNull(adapter);
      adapter.notifyDataSetChanged();
      // Page 0 needs a location: without fine-location permission it is requested with code 2,
      // which PermissionGrantReceiver answers; otherwise a location request starts at once.
      if(this.fragment.dataHolder.cityIndex == 0) {
         if(PermissionChecker.checkSelfPermission(this.fragment.getHostActivity(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
            PermissionRequester.requestPermissions(this.fragment.getHostActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
         } else {
            this.fragment.requestLocation();
         }
      }

      if(!this.fragment.dataHolder.dataMissing) {
         this.fragment.updateDateHeader();
      }

      this.fragment.adjustLayoutForScreen();
      // A widget update failure is ignored so the host is still reattached.
      if(this.pageScrolled) {
         try {
            ((EzanVaktiApplication)this.fragment.getHostActivity().getApplication()).widgetUpdater.update();
         } catch (Exception e) {
            ;
         }

         this.fragment.host.attachActivity(this.fragment.getHostActivity());
      }

      this.pageScrolled = false;
   }
}
