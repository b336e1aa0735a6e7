/*
 * Turns three broadcast actions into state changes on the PrayerTimesFragment3 it holds. Two of
 * the actions set or clear the fragment's isInitialized flag. They store it under "namazdayim",
 * copy it into the grid adapter's highlightZero, redraw the grid and call perform(). The third
 * action only asks prayerAlarm to refresh its radio item. Any exception is caught and printed, so
 * a failure partway leaves the fragment partly updated instead of crashing the receiver.
 */
package app.prayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.home.ItemListAdapter;

public final class AlarmToggleReceiver extends BroadcastReceiver {

   public final PrayerTimesFragment3 fragment;

   public AlarmToggleReceiver(PrayerTimesFragment3 fragment) {
      super();
      this.fragment = fragment;
   }

   public final void onReceive(Context context, Intent intent) {
      // -1 stands for no known action; it matches no switch case, so an unknown action does
      // nothing.
      byte actionCode = -1;

      try {
         if(intent.getAction() != null) {
            // The hash comparison only narrows the choice; equals is still checked because
            // different strings can share a hash, and only a full match sets actionCode.
            int token = intent.getAction().hashCode();
            if (token == -1763153053) {
               if (intent.getAction().equals("com.draverio.ezanvakti.kuran.radio.notification.stop")) {
                  actionCode = 2;
               }
            } else if (token == 1889927649) {
               if (intent.getAction().equals("com.draverio.namazdayim.Aktif")) {
                  actionCode = 0;
               }
            } else if (token == 1903481593) {
               if (intent.getAction().equals("com.draverio.namazdayim.Pasif")) {
                  actionCode = 1;
               }
            }

            SharedPreferences.Editor editor;
            ItemListAdapter adapter;
            switch(actionCode) {
            case 0:
               // The fragment field is set first and then read back for the preference and the
               // adapter, so all three always hold the same value.
               editor = this.fragment.prefs.edit();
               this.fragment.isInitialized = true;
               editor.putBoolean("namazdayim", this.fragment.isInitialized);
               editor.apply();
               adapter = (ItemListAdapter)this.fragment.firstGrid.getAdapter();
               adapter.highlightZero = this.fragment.isInitialized;
               ((ItemListAdapter)this.fragment.firstGrid.getAdapter()).notifyDataSetChanged();
               this.fragment.perform();
               break;
            case 1:
               editor = this.fragment.prefs.edit();
               this.fragment.isInitialized = false;
               editor.putBoolean("namazdayim", this.fragment.isInitialized);
               editor.apply();
               adapter = (ItemListAdapter)this.fragment.firstGrid.getAdapter();
               adapter.highlightZero = this.fragment.isInitialized;
               ((ItemListAdapter)this.fragment.firstGrid.getAdapter()).notifyDataSetChanged();
               this.fragment.perform();
               break;
            case 2:
               // This action leaves preferences and the grid untouched.
               this.fragment.prayerAlarm.refreshRadioItem();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
