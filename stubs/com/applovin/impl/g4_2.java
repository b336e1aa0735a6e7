// Stand-in for com.applovin.impl.g4_2, the result of the terms and privacy flow, an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package com.applovin.impl;

public class g4_2 {
    public final b4_2 A;
    /** Whether the flow completed and changed the privacy settings; false for a failed flow. */
    public final boolean B;

    public g4_2(b4_2 error) {
        this.A = error;
        this.B = false;
    }

    @Override
    public String toString() {
        return "Result{success=" + B + ", error=" + A + "}";
    }
}
