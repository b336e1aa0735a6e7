// Stand-in for com.applovin.impl.T4_2, an internal of a bundled ad SDK (AppLovin, renamed) that no served package holds: one adapter's signal collection
// result, with the signal or the error, when it started and how long it took.
package com.applovin.impl;

import ads.api.SignalData;

public class T4_2 {
    public final Z4_2 spec;
    public final String signal;
    public final SignalData error;
    public final long startTimeMs;
    public final long latencyMs;

    public T4_2(Z4_2 spec, String signal, SignalData error, long startTimeMs, long latencyMs) {
        this.spec = spec;
        this.signal = signal;
        this.error = error;
        this.startTimeMs = startTimeMs;
        this.latencyMs = latencyMs;
    }
}
