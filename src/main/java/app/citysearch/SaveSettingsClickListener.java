/*
 * Saves the setup when clicked, and does nothing without both a city and a method. Outside the
 * wizard, it first stores the alarm and reminder switches and a theme value, and on API 26 and up
 * starts sound setup on a new thread. It then writes the chosen place and the method settings into
 * the "SEHIRLER" preferences for slot wizardStep, taking them from cachedCity when present and
 * from city otherwise. With nothing cached it finishes setup at once; otherwise it shows progress
 * and downloads times, with LocationCallback finishing setup afterwards.
 */
package app.citysearch;

import android.content.Context;

import app.landebex.AlertChannelManager;
import app.landebex.PrayerTimesDownloader;
import app.landebex.SoundSetupTask;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.StringHelper;

public final class SaveSettingsClickListener implements View.OnClickListener {

  public final LocationFragment owner;

  public SaveSettingsClickListener(LocationFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    LocationFragment fragment = owner;
    // Both city and method are dereferenced below, so a click without either is ignored.
    if (fragment.city == null) {
      return;
    }
    if (fragment.method == null) {
      return;
    }
    // Switches are read from rootView only in this branch, so every listed id must exist in that
    // layout.
    if (!fragment.fromWizard) {
      SharedPreferences.Editor edit = fragment.prefs.edit();
      edit.putBoolean("sabahezanonoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.fajr_alarm)).isChecked());
      edit.putBoolean("ogleezanonoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.dhuhr_alarm)).isChecked());
      edit.putBoolean("ikindiezanonoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.asr_alarm)).isChecked());
      edit.putBoolean("aksamezanonoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.magrib_alarm)).isChecked());
      edit.putBoolean("yatsiezanonoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.isha_alarm)).isChecked());
      edit.putBoolean("imsakuyarionoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.dawn_reminder)).isChecked());
      edit.putBoolean("gunesuyarionoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.sun_reminder)).isChecked());
      edit.putBoolean("ogleuyarionoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.dhuhr_reminder)).isChecked());
      edit.putBoolean("ikindiuyarionoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.asr_reminder)).isChecked());
      edit.putBoolean("aksamuyarionoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.magrib_reminder)).isChecked());
      edit.putBoolean("yatsiuyarionoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.isha_reminder)).isChecked());
      // The reminder switch is saved only on a TV (night mode flag).
      if (fragment.isNightMode) {
        edit.putBoolean("tvalarmswhenoff", ((SwitchCompat) fragment.rootView.findViewById(R.id.tv_option_switch)).isChecked());
      }
      // The theme value 3 is written on every save made outside the wizard.
      edit.putInt("tema", 3);
      edit.apply();
      // Above N_MR1 means API 26 and up. The manager is built from the host activity and the
      // shared prefs, and its setup runs off the main thread.
      if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
        AlertChannelManager alertChannelManager = new AlertChannelManager(fragment.getHostActivity(), fragment.prefs);
        new Thread(new SoundSetupTask(alertChannelManager)).start();
      }
    }
    SharedPreferences.Editor edit = fragment.prefs.edit();
    // The active slot is written only for steps above 1, together with a reset of kurulansonsaat;
    // steps 0 and 1 leave both keys untouched.
    if (fragment.wizardStep > 1) {
      edit.putInt("aktifsehir", fragment.wizardStep);
      edit.putLong("kurulansonsaat", 0);
      edit.apply();
    }
    // kurmagunu is reset to 0 on every save, and this apply also commits anything still pending on
    // the same editor.
    edit.putLong("kurmagunu", 0).apply();
    SharedPreferences.Editor edit2 = fragment.getHostActivity().getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE).edit();
    // Slot 0's country code and the raw device coordinates are saved only on the first save, and
    // later saves keep them. fragment.location must be non-null here.
    if (!fragment.prefs.getBoolean("localizedinit", false)) {
      edit2.putString("sehir0countrycode", fragment.city.label);
      edit2.putFloat("sehir0lat", (float) fragment.location.getLatitude());
      edit2.putFloat("sehir0lon", (float) fragment.location.getLongitude());
    }
    // Set after the check above, so the first save still writes slot 0.
    edit.putBoolean("localizedinit", true).apply();
    // Each key is built from "sehir", the step and a suffix, as the isauto line in the other
    // branch shows directly.
    if (fragment.cachedCity != null) {
      edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "ulkeadi"), fragment.cachedCity.description);
      edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "sehiradi"), fragment.cachedCity.name);
      // The admin and subadmin keys are skipped when null, so a value left from an earlier save of
      // this slot stays in place.
      if (fragment.cachedCity.code != null) {
        edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "admin"), fragment.cachedCity.code);
      }
      if (fragment.cachedCity.launcher != null) {
        edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "subadmin"), fragment.cachedCity.launcher);
      }
      edit2.putFloat(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "lat"), (float) fragment.cachedCity.latitude);
      edit2.putFloat(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "lon"), (float) fragment.cachedCity.longitude);
      edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "countrycode"), fragment.cachedCity.label);
      // In this branch isauto comes from the method, did is the cached city's value for the
      // method's displayId, and atype is that displayId itself.
      edit2.putBoolean(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "isauto"), fragment.method.isAuto);
      edit2.putInt(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "did"), fragment.cachedCity.getValueFor(fragment.method.displayId));
      edit2.putInt(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "atype"), fragment.method.displayId);
      edit2.putInt(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "cid"), fragment.cachedCity.offset);
    } else {
      edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "ulkeadi"), fragment.city.description);
      edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "sehiradi"), fragment.city.name);
      if (fragment.city.code != null) {
        edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "admin"), fragment.city.code);
      }
      if (fragment.city.launcher != null) {
        edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "subadmin"), fragment.city.launcher);
      }
      edit2.putFloat(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "lat"), (float) fragment.city.latitude);
      edit2.putFloat(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "lon"), (float) fragment.city.longitude);
      edit2.putString(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "countrycode"), fragment.city.label);
      // Without a cached city the slot is never marked auto, and atype comes from city.containsKey
      // rather than from the displayId.
      edit2.putBoolean("sehir" + fragment.wizardStep + "isauto", false);
      edit2.putInt(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "did"), fragment.city.getValueFor(fragment.method.displayId));
      edit2.putInt(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "atype"), fragment.city.containsKey(fragment.method.displayId));
      edit2.putInt(StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "cid"), fragment.city.offset);
    }
    // Read from the innermost call out, this pairs the keys methoddisplayid, methodid, juristic,
    // hilatmethod, cfajr, csunrise, cdhuhr, casr, cmagrib and cisha with the matching method
    // fields. The outermost putInt stores cisha. Each wrap passes edit2, a key, a value and a
    // "sehir" seed for the next key.
    edit2.putInt(StringHelper.appendIntAndString(StringHelper.putIntAndReset(edit2,
        StringHelper.appendIntAndString(StringHelper.putIntAndReset(edit2,
        StringHelper.appendIntAndString(StringHelper.putIntAndReset(edit2,
        StringHelper.appendIntAndString(StringHelper.putIntAndReset(edit2,
        StringHelper.appendIntAndString(StringHelper.putIntAndReset(edit2,
        StringHelper.appendIntAndString(StringHelper.putIntAndReset(edit2,
        StringHelper.appendIntAndString(StringHelper.putIntAndReset(edit2,
        StringHelper.appendIntAndString(StringHelper.putIntAndReset(edit2,
        StringHelper.appendIntAndString(StringHelper.putIntAndReset(edit2, StringHelper.appendIntAndString(new StringBuilder("sehir"), fragment.wizardStep, "methoddisplayid"), fragment.method.displayId, "sehir"),
        fragment.wizardStep, "methodid"), fragment.method.methodId, "sehir"), fragment.wizardStep, "juristic"), fragment.method.juristic, "sehir"), fragment.wizardStep, "hilatmethod"), fragment.method.highLatMethod,
        "sehir"), fragment.wizardStep, "cfajr"), fragment.method.fajrOffset, "sehir"), fragment.wizardStep, "csunrise"), fragment.method.sunriseOffset, "sehir"), fragment.wizardStep, "cdhuhr"),
        fragment.method.dhuhrOffset, "sehir"), fragment.wizardStep, "casr"), fragment.method.asrOffset, "sehir"), fragment.wizardStep, "cmagrib"), fragment.method.maghribOffset, "sehir"), fragment.wizardStep, "cisha"),
        fragment.method.ishaOffset);
    // One apply commits every slot write made on edit2.
    edit2.apply();
    // With no cached city nothing is downloaded, and setup completes right away.
    if (fragment.cachedCity == null) {
      fragment.finishSetup();
      return;
    }
    fragment.showProgress();
    // LocationCallback sends message 3 on both success and failure, so setup finishes after the
    // download either way.
    PrayerTimesDownloader.fetchTimesAsync(fragment.getHostActivity(), fragment.cachedCity, fragment.wizardStep, new LocationCallback(fragment));
  }
}
