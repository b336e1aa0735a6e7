/*
 * Builds and shows the feed settings dialog. Each switch starts from a stored boolean that
 * defaults to true, and every switch reports changes to the adapter's shared offClickListener. Two
 * rows appear only under conditions on the adapter's calendar and cityId and are hidden otherwise.
 * Cancelling the dialog runs a listener bound to the adapter.
 */
package app.home;

import com.draverio.ezanvakti.R;
import android.content.Context;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import rentevio.RentevioCache;

public final class SettingsDialogClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public SettingsDialogClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      FeedAdapter adapter = this.host;
      Dialog dialog = new Dialog(adapter.context);
      // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
      dialog.requestWindowFeature(1);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setContentView(R.layout.dialog_feed_settings);
      dialog.setCancelable(true);
      SwitchCompat toggle = (SwitchCompat)dialog.findViewById(R.id.switch_ayet);
      SharedPreferences preferences = adapter.prefs;
      // Each switch is checked before its listener is attached, so setting the initial state
      // writes nothing back to preferences.
      toggle.setChecked(preferences.getBoolean("swipe_ayet", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_hadis);
      toggle.setChecked(preferences.getBoolean("swipe_hadis", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_dua);
      toggle.setChecked(preferences.getBoolean("swipe_dua", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_esma);
      toggle.setChecked(preferences.getBoolean("swipe_esma", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_duakardesligi);
      toggle.setChecked(preferences.getBoolean("swipe_duakardesligi", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_bilgi);
      toggle.setChecked(preferences.getBoolean("swipe_bilgi", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_radyo);
      toggle.setChecked(preferences.getBoolean("swipe_radyo", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_hicri);
      toggle.setChecked(preferences.getBoolean("swipe_hicri", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_mm);
      toggle.setChecked(preferences.getBoolean("swipe_mm", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_story);
      // This switch uses the isstory key rather than a swipe_ name, and the change listener must
      // write to the same key.
      toggle.setChecked(preferences.getBoolean("isstory", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_isim);
      toggle.setChecked(preferences.getBoolean("swipe_isim", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_hikmetname);
      toggle.setChecked(preferences.getBoolean("swipe_hikmetname", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      // The recipe switch appears only when adapter.calendar.getMonth() returns 9 and cityId is 1;
      // in every other case its whole row is hidden.
      if(adapter.calendar.getMonth() == 9 && adapter.cityId == 1) {
         toggle = (SwitchCompat)dialog.findViewById(R.id.switch_tarif);
         toggle.setChecked(preferences.getBoolean("swipe_tarif", true));
         toggle.setOnCheckedChangeListener(adapter.offClickListener);
      } else {
         dialog.findViewById(R.id.row_recipe).setVisibility(View.GONE);
      }

      // The ishutbe switch likewise depends on RentevioCache.isFetchable for the country.
      if(RentevioCache.isFetchable(adapter.cityId)) {
         toggle = (SwitchCompat)dialog.findViewById(R.id.switch_hutbe);
         toggle.setChecked(preferences.getBoolean("ishutbe", true));
         toggle.setOnCheckedChangeListener(adapter.offClickListener);
      } else {
         dialog.findViewById(R.id.row_sermon).setVisibility(View.GONE);
      }

      toggle = (SwitchCompat)dialog.findViewById(R.id.switch_customdays);
      // Unlike the other switches, this value lives in the separate MENU preferences file under
      // item45.
      toggle.setChecked(adapter.context.getSharedPreferences("MENU", Context.MODE_PRIVATE).getBoolean("item45", true));
      toggle.setOnCheckedChangeListener(adapter.offClickListener);
      // The button calls cancel rather than dismiss, so the DialogCancelListener set below runs,
      // just as it does for a back press or an outside touch.
      dialog.findViewById(R.id.greet_reset_button).setOnClickListener(new DismissDialogClickListener(dialog));
      dialog.setOnCancelListener(new DialogCancelListener(adapter));
      dialog.show();
   }
}
