// Stand-in for com.applovin.impl.i4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class i4_2 {
    public Object C() { return null; }
    public Object B() { return null; }
    public i4_2 B;
}
