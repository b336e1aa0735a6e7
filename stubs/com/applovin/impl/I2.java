// Stand-in for com.applovin.impl.I2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// The SMD settings that ads/core/SdkInitializer sets from the server's answer.
package com.applovin.impl;

public class I2 {
    public Boolean G;
    /** Delay in seconds. */
    public int H;
}
