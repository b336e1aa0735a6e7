/*
 * Defers adapter initialization to whatever thread runs it. The constructor captures every
 * argument, and run passes the ad unit id, initializer, params and activity to the wrapper's
 * initialize. It adds a fresh AdapterListener built from the mediation service, the same params
 * and the impression listener.
 */
package app.mediation;

import android.app.Activity;

import app.ads.nativeview.ImpressionListener;
import app.ads3.AdsInitializer;

import com.applovin.impl.Y4_2;
import com.applovin.impl.u1_2;

public final class AdapterSignalTask
        implements Runnable {

    public final MediationService mediationService;
    public final AdapterWrapper2 adapterWrapper;
    public final String adUnitId;
    public final AdsInitializer initializer;
    public final Y4_2 params;
    public final Activity activity;
    public final ImpressionListener impressionListener;

    public AdapterSignalTask(MediationService mediationService,
                             AdapterWrapper2 adapterWrapper,
                             String adUnitId,
                             AdsInitializer initializer,
                             Y4_2 params,
                             Activity activity,
                             u1_2 impressionListener) {
        this.mediationService = mediationService;
        this.adapterWrapper = adapterWrapper;
        this.adUnitId = adUnitId;
        this.initializer = initializer;
        this.params = params;
        this.activity = activity;
        // The u1_2 argument is stored in an ImpressionListener field, so u1_2 must be a subtype of
        // ImpressionListener.
        this.impressionListener = impressionListener;
    }

    @Override
    public final void run() {
        // Each run builds a new AdapterListener, so every initialize call reports to its own
        // listener.
        adapterWrapper
                .initialize(
                        adUnitId,
                        initializer,
                        params,
                        activity,
                        new AdapterListener(mediationService, params, impressionListener));
    }

}
