package com.draverio.ezanvakti;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.landebex.AlarmConfig;
import app.landebex.CityLookup;

import com.bytedance.sdk.openadsdk.core.OY.U_2;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import v4.CityEntry;

/**
 * On each selection, decides whether a background city lookup is needed for the chosen entry.
 */
public class CitySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final HolderActivity activity;
    public final HolderActivity.CityPair cityPair;
    public final ArrayList cities;
    public final Spinner spinner;
    public final Handler handler;

    public CitySpinnerListener(HolderActivity activity, HolderActivity.CityPair cityPair, ArrayList cities, Spinner spinner) {
        this.activity = activity;
        this.cityPair = cityPair;
        this.cities = cities;
        this.spinner = spinner;
        handler = new ResultHandler(this);
    }

    /**
     * The progress shown here is hidden by ResultHandler for both result codes.
     */
    public final void selectCityAsync(int position) {
        activity.showProgress();

        CompletableFuture.runAsync(() -> lookupCity(cityPair, position));
    }

    /**
     * Runs on a background thread. resolved is stored on the pair before message 1 is posted, so
     * the handler reads the new value.
     */
    public final void lookupCity(HolderActivity.CityPair cityPair, int position) {
        CityLookup cl = new CityLookup(activity, activity.settings);
        AlarmConfig resolved = cl.findCity(cityPair.source.latitude, cityPair.source.longitude, position);

        if (resolved == null) {
            handler.sendEmptyMessageDelayed(2, 20);
            return;
        }

        // A result with an empty name counts as not found.
        if (TextUtils.isEmpty(resolved.name)) {
            handler.sendEmptyMessageDelayed(2, 20);
            return;
        }

        cityPair.resolved = resolved;
        handler.sendEmptyMessageDelayed(1, 20);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long arg3) {
        // The region code takes the entry's cityId before the checks, so the high-latitude test
        // below sees this entry.
        cityPair.source.adConfig.regionCode = ((CityEntry) cities.get(position)).cityId;

        // A lookup starts when the source has a value with nothing resolved yet, when the resolved
        // value differs from the source, or beyond ±45° latitude with region code 0.
        if (cityPair.source.getValueFor(position) > 0 && cityPair.resolved == null) {
            selectCityAsync(position);
        } else if (cityPair.resolved != null && cityPair.resolved.getValueFor(position) != cityPair.source
                .getValueFor(position)) {

            selectCityAsync(position);
        } else {

            if (cityPair.resolved == null) {
                if (cityPair.source.latitude > 45 || cityPair.source.latitude < -45) {

                    if (cityPair.source.adConfig.regionCode == 0) // region bulunmamış
                    {
                        selectCityAsync(position);

                    }
                }

            }
        }

        // A resolved config that has no value for this position is dropped.
        if (cityPair.resolved != null && cityPair.resolved.getValueFor(position) == 0) {
            cityPair.resolved = null;
        }

        // The config object is replaced only after the checks. lookupCity reads latitude and
        // longitude, not this config.
        cityPair.source.adConfig = U_2.F(((CityEntry) cities.get(position)).cityId);

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
