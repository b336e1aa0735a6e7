// Stand-in for com.applovin.impl.X3_2, a holder of two start-up flags, an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package com.applovin.impl;

public class X3_2 {
    public static Boolean E;
    public static Boolean F;
}
