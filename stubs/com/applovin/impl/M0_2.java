// Stand-in for com.applovin.impl.M0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class M0_2 {
    public M0_2(Object a0) {}
}
