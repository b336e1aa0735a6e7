/*
 * A Runnable carrying an adapter wrapper, the Y4_2 request for it and a follow-up Runnable.
 * Running it first constructs a TimeoutTask over the wrapper.
 */
package app.mediation;

import com.applovin.impl.Y4_2;

public final class SignalStartTask
        implements Runnable {

    public final AdapterWrapper2 adapterWrapper;
    public final Y4_2 adapterRequest;
    public final Runnable callback;

    public SignalStartTask(AdapterWrapper2 adapterWrapper, Y4_2 adapterRequest, Runnable callback) {
        this.adapterWrapper = adapterWrapper;
        this.adapterRequest = adapterRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new TimeoutTask(adapterWrapper);
        throw null;
    }

}
