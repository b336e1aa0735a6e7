/*
 * Handles permission results for request code 2, the code CityPageChangeListener uses for fine
 * location. A grant with that code starts a location request on PrayerTimesFragment2. A refusal
 * moves the pager to page 1 when the adapter has more than one page, away from page 0, which needs
 * the location.
 */
package app.prayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Objects;

public final class PermissionGrantReceiver extends BroadcastReceiver {

   public final PrayerTimesFragment2 fragment;

   public PermissionGrantReceiver(PrayerTimesFragment2 fragment) {
      super();
      this.fragment = fragment;
   }

   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      Objects.requireNonNull(action);
      boolean granted = action.equals("com.draverio.ezanvakti.permission_granted");
      if(granted) {
         // A missing code extra reads as -1, so it never matches.
         if(intent.getIntExtra("code", -1) == 2) {
            this.fragment.requestLocation();
            return;
         }
      } else if(intent.getAction().equals("com.draverio.ezanvakti.permission_not_granted") && intent.getIntExtra("code", -1) == 2) {
         try {
            PagerAdapter adapter = this.fragment.pager.getAdapter();
            Objects.requireNonNull(adapter);
            if(adapter.getCount() > 1) {
               this.fragment.pager.setCurrentItem(1);
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
