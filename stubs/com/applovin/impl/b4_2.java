// Stand-in for com.applovin.impl.b4_2, an error (code and message), an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package com.applovin.impl;

public class b4_2 {
    public final int A;
    public final String B;

    public b4_2(int code, String message) {
        this.A = code;
        this.B = message;
    }

    @Override
    public String toString() {
        return "Error{code=" + A + ", message=" + B + "}";
    }
}
