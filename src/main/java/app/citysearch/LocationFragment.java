/*
 * Wizard screen that settles on a city and its calculation method and seeds the alarm and reminder
 * switches. onActivityCreated takes the city either from the stored PrayerTimes record in edit
 * mode or from fragment arguments. onResume then either loads and binds that city or, with no
 * city, asks once for location permission and starts a LocationHelper fix that also schedules
 * message 8 on handler. refreshIfStale acts only on a recent fix, and showWizard hands over to
 * city search whenever location cannot be used.
 */
package app.citysearch;

import app.sdkutil.PermissionChecker;

import app.landebex.AlarmConfig;
import app.landebex.IntPair;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;

import location.LocationHelper;
import compat.PermissionRequester;
import v4.CalcMethod;
import priority.LocationPriority;
import app.util5.AppUtils;
import time.TimeUtil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.StringHelper;
import com.draverio.ezanvakti.wizard.WizardActivity;

import java.util.ArrayList;
import java.util.Date;

public final class LocationFragment extends PrayerBaseFragment {
    /**
     * Null means no city is chosen yet: onResume then goes to location lookup and loadPrayerTimes
     * to city search.
     */
    public AlarmConfig city;
    public View rootView;
    public CalcMethod method;
    public LocationHelper locator;
    /**
     * Set to city only when the arguments gave a city with getValueFor(method.displayId) > 0;
     * while non-null, loadPrayerTimes skips the lookup check.
     */
    public AlarmConfig cachedCity;
    public Location location;
    public AppCompatSpinner citySpinner;
    public ArrayList districts = new ArrayList<>();
    public int wizardStep = 1;
    /**
     * Once set, onResume never asks for permission again on this instance and just returns while
     * permission is missing.
     */
    public boolean permissionRequested;
    /**
     * Receives delayed message 8 from requestLocation; refreshIfStale removes it.
     */
    public final LocationResultHandler handler = new LocationResultHandler(this);
    /**
     * Holds WizardActivity.isEditMode; true means the city comes from stored PrayerTimes and
     * finishSetup updates widgets instead of opening HolderActivity.
     */
    public boolean fromWizard = false;
    public boolean paused = false;

    public final void refreshIfStale() {
        // only a location fix that is at most 12 hours old is used
        if (this.location == null || TimeUtil.currentTimeMillis() - this.location.getTime() > 43200000) {
            return;
        }

        stopLocator();

        hideProgress();
        // Cancels the pending message 8 now that a usable fix is being handled.
        handler.removeMessages(8);

        if (city != null) {
            loadPrayerTimes();
        } else {
            showProgress();
            // With no city yet, CityLookupTask runs on a new thread while progress shows.
            new Thread(new CityLookupTask(this)).start();
        }
    }

    public final void bindCity() {
        // A detached fragment has no host, so nothing is bound.
        if (getHostActivity() == null) {
            return;
        }

        TextView cityText = (TextView) rootView.findViewById(R.id.listItemCity);
        StringBuilder sb = new StringBuilder();
        // city must be non-null here. The label joins description, code, launcher and name with ",
        // ", skipping code or launcher when null or "Null" in any case; e.g. a null code and
        // launcher "NULL" give "description, name".
        sb.append(city.description);

        if (city.code != null && !city.code.equalsIgnoreCase("Null")) {
            sb.append(", ");
            sb.append(city.code);
        }

        if (city.launcher != null && !city.launcher.equalsIgnoreCase("Null")) {
            sb.append(", ");
            sb.append(city.launcher);
        }

        sb.append(", ");
        sb.append(city.name);
        cityText.setText(sb);

        TextView cityText2 = (TextView) rootView.findViewById(R.id.cityEditText);
        cityText2.setText(city.name);
        citySpinner = (AppCompatSpinner) rootView.findViewById(R.id.city_spinner);
        districts = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.forCity(getHostActivity(), city);
        citySpinner.setAdapter(new CityListAdapter(this,getHostActivity(), districts));
        // The listener is cleared first so the selection set below reaches no earlier listener;
        // SpinnerListenerSetter runs 100 ms later.
        citySpinner.setOnItemSelectedListener(null);
        citySpinner.setSelection(com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.indexOf(method.displayId,districts), true);
        citySpinner.postDelayed(new SpinnerListenerSetter(this), 100);
    }

    public final void loadPrayerTimes() {
        if (this.city == null) {
            showWizard();
            return;
        }

        // With no cached city, a lookup thread starts when the city has a value for its method id,
        // or when it lies beyond 45° latitude while method.displayId is 0; e.g. latitude 50 with
        // method 0 starts it, while exactly 45 is not high.
        if (this.cachedCity == null) {
            boolean highLatitude = city.latitude > 45 || city.latitude < -45;
            if ((city.getValueFor(city.adConfig.displayId) > 0) || (highLatitude && method.displayId == 0)) {
                int methodIndex = city.adConfig.displayId;
                showProgress();
                CityLookupThread cityLookupThread = new CityLookupThread(this, methodIndex);
                cityLookupThread.start();
            } else {
                bindCity();
                return;
            }
        }

        // The city is bound at once, without waiting for the lookup thread.
        bindCity();
    }

    public final void finishSetup() {
        ((EzanVaktiApplication) getHostActivity().getApplication()).loadMenuItems();
        // Edit mode refreshes widgets and ignores any failure; otherwise HolderActivity opens. The
        // host finishes in both cases.
        if (fromWizard) {
            try {
                ((EzanVaktiApplication) getHostActivity().getApplication()).widgetUpdater.update();
            } catch (Exception ex) {
                // ignored
            }
        } else {
            Intent intent = new Intent(getHostActivity(), HolderActivity.class);
            startActivity(intent);
        }

        getHostActivity().finish();
    }

    public final void requestLocation() {
        // Earlier updates are stopped before the helper is replaced, so only one helper keeps
        // requesting.
        stopLocator();
        this.locator = new LocationHelper(getHostActivity());

        if (!AppUtils.isLocationEnabled(getHostActivity())) {
            showWizard();
            return;
        }


        try {
            showProgress();
            // Asks for the last fix and for balanced-power updates every 3000 ms; message 8
            // follows after 100 ms in night mode, otherwise after 4000 ms.
            locator.getLastLocation(new LocationCallback(this));
            locator.requestUpdates(new LocationUpdateListener(this), LocationPriority.PRIORITY_BALANCED_POWER_ACCURACY, 3000L);
            handler.sendEmptyMessageDelayed(8, isNightMode ? 100 : 4 * 1000L);
        } catch (SecurityException e) {

            // A SecurityException from these calls sends the user to city search with a toast; a
            // failing toast is only logged.
            showWizard();

            try {
                Toast.makeText(getHostActivity(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a WizardActivity, or these casts throw.
        fromWizard = ((WizardActivity)getHostActivity()).isEditMode;
        wizardStep = ((WizardActivity)getHostActivity()).activeCity;

        if (prefs.getBoolean("localizedinit", false)) {
            rootView.findViewById(R.id.create_reminder).setVisibility(View.GONE);
            rootView.findViewById(R.id.createRemindLayer).setVisibility(View.GONE);
            rootView.findViewById(
                    R.id.skip_reminders)
                    .setVisibility(View.GONE);
        }

        // The skip button stays visible only in night mode without "localizedinit".
        if (!isNightMode) {
            rootView.findViewById(R.id.skip_reminders).setVisibility(View.GONE);
        }

        // Edit mode rebuilds a location from the stored city's coordinates and sets no fix time on
        // it.
        if (fromWizard) {
            PrayerTimes dbm = new PrayerTimes(getHostActivity());
            city = dbm.city;
            method = city.adConfig;
            location = new Location("passive");
            location.setLatitude(city.latitude);
            location.setLongitude(city.longitude);
        } else {
            Bundle extras = this.getArguments();

            // Missing lat or lon become 0, and the fix is stamped with the current time, so
            // refreshIfStale treats it as fresh.
            if (extras != null) {
                try {
                    location = new Location("passive");
                    location.setLatitude(extras.getDouble("lat", 0));
                    location.setLongitude(extras.getDouble("lon", 0));
                    location.setTime((new Date()).getTime());
                    city = new AlarmConfig();
                    city.name = extras.getString("sehir");
                    city.offset = extras.getInt("cid", 0);
                    city.code = extras.getString("admin");
                    city.launcher = extras.getString("subadmin");
                    city.configure(regionId, extras.getString("countryCode"));
                    city.description = extras.getString("ulke");
                    city.latitude = location.getLatitude();
                    city.longitude = location.getLongitude();
                    final com.bytedance.sdk.openadsdk.core.OY.CalculationMethods dbManager = new com.bytedance.sdk.openadsdk.core.OY.CalculationMethods(city.latitude > 45 || city.latitude < -45);
                    city.adConfig = dbManager.forCountry(regionId, city.label);
                    int adcounter = extras.getInt("acount", 0);

                    // Pairs come from "atype"+i and "aid"+i; each key above 15 replaces adConfig,
                    // so the last one wins, e.g. keys 3, 17, 20 leave method 20.
                    if (adcounter > 0) {
                        city.pairs = new ArrayList<>();

                        for (int i = 0; i < adcounter; ++i) {
                            final IntPair adPair = new IntPair();
                            adPair.key = extras.getInt("atype" + i, 0);
                            adPair.value = extras.getInt("aid" + i, 0);
                            city.pairs.add(adPair);

                            if (adPair.key > 15) {
                                city.adConfig = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.byId(adPair.key);
                            }
                        }
                    }

                    // Assigns method as a side effect, then caches the city only when it has a
                    // value for that method's id.
                    if (city.getValueFor((method = city.adConfig).displayId) > 0) {
                        cachedCity = city;
                    }
                } catch (Exception e) {
                    // A failure leaves city partly filled and is only logged.
                    e.printStackTrace();
                }
            }

            StringHelper.putBooleanApply(prefs, "tvalarmswhenoff", false);

            // Writing back the current value stores the default when none was saved; kazatakip
            // below does the same for regions 4, 6, 8 and 10, and the switches then show saved
            // values, with dhuhr and asr on by default only in region 1.
            if (regionId != 1) {
                prefs.edit().putBoolean("notifonly", prefs.getBoolean("notifonly", true)).apply();
            }

            if (regionId == 4 || regionId == 6 || regionId == 8 || regionId == 10) {
                prefs.edit().putBoolean("kazatakip", prefs.getBoolean("kazatakip", false)).apply();
            }

            ((SwitchCompat) rootView.findViewById(R.id.fajr_alarm)).setChecked(prefs.getBoolean("sabahezanonoff", true));
            ((SwitchCompat) rootView.findViewById(R.id.dhuhr_alarm)).setChecked(prefs.getBoolean("ogleezanonoff", regionId == 1));
            ((SwitchCompat) rootView.findViewById(R.id.asr_alarm)).setChecked(prefs.getBoolean("ikindiezanonoff", regionId == 1));
            ((SwitchCompat) rootView.findViewById(R.id.magrib_alarm)).setChecked(prefs.getBoolean("aksamezanonoff", true));
            ((SwitchCompat) rootView.findViewById(R.id.isha_alarm)).setChecked(prefs.getBoolean("yatsiezanonoff", true));
            ((SwitchCompat) rootView.findViewById(R.id.dawn_reminder)).setChecked(prefs.getBoolean("imsakuyarionoff", true));
            ((SwitchCompat) rootView.findViewById(R.id.sun_reminder)).setChecked(prefs.getBoolean("gunesuyarionoff", true));
            ((SwitchCompat) rootView.findViewById(R.id.dhuhr_reminder)).setChecked(prefs.getBoolean("ogleuyarionoff", regionId == 1));
            ((SwitchCompat) rootView.findViewById(R.id.asr_reminder)).setChecked(prefs.getBoolean("ikindiuyarionoff", regionId == 1));
            ((SwitchCompat) rootView.findViewById(R.id.magrib_reminder)).setChecked(prefs.getBoolean("aksamuyarionoff", true));
            ((SwitchCompat) rootView.findViewById(R.id.isha_reminder)).setChecked(prefs.getBoolean("yatsiuyarionoff", true));

            if (isNightMode) {
                ((SwitchCompat) rootView.findViewById(R.id.tv_option_switch)).setChecked(false);
            }


        }

        ((Button) rootView.findViewById(R.id.save_button)).setOnClickListener(new SaveSettingsClickListener(this));
        // Reached in both modes, so retry and save are wired wherever the city came from.
        rootView.findViewById(R.id.retryLoadCity).setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later findViewById uses rootView, which exists before onActivityCreated runs.
        rootView = inflater.inflate(R.layout.time_map_fragment, container, false);
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
        stopLocator();
    }

    private void stopLocator() {
        // Stop failures are swallowed, and locator keeps its reference.
        if (this.locator == null) {
            return;
        }
        try {
            this.locator.stopUpdates();
        } catch (Exception ex) {
            // ignored
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;

        if (city != null) {
            loadPrayerTimes();
        } else {
            try {

                int hasLocationPermission = PermissionChecker.checkPermission(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                // Missing permission triggers a single request for fine and coarse location with
                // code 41, then returns.
                if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                    if (!permissionRequested) {
                        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                        PermissionRequester.requestPermissions(getHostActivity(), permissions, 41);
                        permissionRequested = true;
                    }
                    return;
                }

                requestLocation();
            } catch (Exception e) {
                // Any failure here falls back to city search.
                showWizard();
            }
        }
    }

    public final void showWizard() {
        // Swaps this screen for CitySearchFragment through the host WizardActivity.
        CitySearchFragment citySearchFragment = new CitySearchFragment();
        ((WizardActivity) getHostActivity()).showFragment(citySearchFragment);
    }
}
