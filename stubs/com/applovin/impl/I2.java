// Stand-in for com.applovin.impl.I2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class I2 {
    public I2 G;
    public I2 H;
}
