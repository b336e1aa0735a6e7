// Stand-in for com.applovin.impl.k4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class k4_2 {
    public k4_2 A;
    public Object add(Object a0) { return null; }
}
