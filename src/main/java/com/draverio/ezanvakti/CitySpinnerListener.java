/*
 * Handles picks in a city/authority spinner and, when needed, looks up a matching city off the
 * main thread. onItemSelected updates the pair's primary configuration and decides from the pair's
 * state whether to call selectCityAsync. That method shows progress and runs lookupCity in the
 * background. lookupCity stores a hit on cityPair.secondary and posts message 1, or posts message
 * 2 on no usable hit, to the ResultHandler built in the constructor. The pair is shared state: the
 * background thread writes secondary and the handler reads it.
 */
package com.draverio.ezanvakti;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.landebex.AlarmConfig;
import app.landebex.CityLookup;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import v4.CityEntry;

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
     * Progress stays visible until the ResultHandler hides it on message 1 or 2.
     */
    public final void selectCityAsync(int position) {
        activity.showProgress();

        CompletableFuture.runAsync(() -> lookupCity(cityPair, position));
    }

    /**
     * Runs on a background thread. the match is stored on the pair as secondary before message 1 is posted, so
     * the handler reads the new value.
     */
    public final void lookupCity(HolderActivity.CityPair cityPair, int position) {
        CityLookup cl = new CityLookup(activity, activity.appLanguage);
        AlarmConfig resolved = cl.findCity(cityPair.primary.latitude, cityPair.primary.longitude, position);

        // A null result and a result with an empty name both end in message 2. The 20 ms delay
        // applies to every outcome.
        if (resolved == null) {
            handler.sendEmptyMessageDelayed(2, 20);
            return;
        }

        if (TextUtils.isEmpty(resolved.name)) {
            handler.sendEmptyMessageDelayed(2, 20);
            return;
        }

        cityPair.secondary = resolved;
        handler.sendEmptyMessageDelayed(1, 20);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long arg3) {
        cityPair.primary.adConfig.displayId = ((CityEntry) cities.get(position)).id;

        if (cityPair.primary.getValueFor(position) > 0 && cityPair.secondary == null) {
            selectCityAsync(position);
        } else if (cityPair.secondary != null && cityPair.secondary.getValueFor(position) != cityPair.primary
                .getValueFor(position)) {

            selectCityAsync(position);
        } else {

            if (cityPair.secondary == null) {
                // Latitudes above 45 or below -45 trigger a lookup only when no secondary exists
                // and the selected entry's id is 0. For example, latitude 50 with entry id 0
                // starts a lookup, and latitude 30 does not.
                if (cityPair.primary.latitude > 45 || cityPair.primary.latitude < -45) {

                    if (cityPair.primary.adConfig.displayId == 0) // region bulunmamış
                    {
                        selectCityAsync(position);

                    }
                }

            }
        }

        // A secondary whose value for this position is 0 is dropped. This runs after any lookup
        // has started, so it does not cancel it.
        if (cityPair.secondary != null && cityPair.secondary.getValueFor(position) == 0) {
            cityPair.secondary = null;
        }

        cityPair.primary.adConfig = CalculationMethods.byId(((CityEntry) cities.get(position)).id);

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
