/*
 * A Runnable tied to one AdapterWrapper2, which its constructor stores in a public final field;
 * the initializer and activity are not kept.
 */
package app.mediation;

import android.app.Activity;

import app.ads3.AdsInitializer;

public final class AbortTaskTwo
        implements Runnable {

    public final AdapterWrapper2 adapterWrapper;

    public AbortTaskTwo(AdapterWrapper2 adapterWrapper, AdsInitializer initializer, Activity activity) {
        this.adapterWrapper = adapterWrapper;
    }

    @Override
    public final void run() {
        throw null;
    }

}
