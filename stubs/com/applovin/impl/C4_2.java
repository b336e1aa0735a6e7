// Stand-in for com.applovin.impl.C4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class C4_2 {
    public C4_2(Object a0, Object a1) {}
}
