/*
 * A Runnable tied to one AdapterWrapper2. Of the wrapper, initializer, ad format and activity
 * given to the constructor, it stores only the wrapper.
 */
package app.mediation;

import ads.api.AdFormat;

import android.app.Activity;

import app.ads3.AdsInitializer;

public final class AbortTaskThree
        implements Runnable {

    public final AdapterWrapper2 adapterWrapper;

    public AbortTaskThree(AdapterWrapper2 adapterWrapper, AdsInitializer initializer, AdFormat adFormat, Activity activity) {
        this.adapterWrapper = adapterWrapper;
    }

    @Override
    public final void run() {
        throw null;
    }

}
