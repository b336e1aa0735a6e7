// Stand-in for com.applovin.impl.i2_2, the lookup of an optional partner library's values by method name, an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package com.applovin.impl;

public class i2_2 {
    /** The partner library isn't bundled in this app, so no value is found. */
    public static String A(String methodName) {
        return null;
    }
}
