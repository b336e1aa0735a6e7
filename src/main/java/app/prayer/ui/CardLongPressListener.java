/*
 * A long press vibrates for 100 ms and opens CityListFragment through the HolderActivity that
 * hosts the owner's fragment; any failure, such as a host of another type, is swallowed.
 */
package app.prayer.ui;

import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;

import app.landebex.PrayerBaseFragment;

import com.draverio.ezanvakti.CityListFragment;
import com.draverio.ezanvakti.HolderActivity;

public final class CardLongPressListener implements View.OnLongClickListener {

   public final PrayerPagerAdapter owner;

   public CardLongPressListener(PrayerPagerAdapter owner) {
      this.owner = owner;
   }

   public final boolean onLongClick(View view) {
      PrayerBaseFragment host = this.owner.host;

      try {
         ((Vibrator)host.getHostActivity().getSystemService("vibrator")).vibrate(100L);
         HolderActivity activity = (HolderActivity)host.getHostActivity();
         activity.showFragment(new CityListFragment(), 22, Color.parseColor("#195F79"));
      } catch (Exception e) {
         ;
      }

      // Returning false leaves the long press unconsumed.
      return false;
   }
}
