// Stand-in for com.applovin.impl.v4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class v4_2 {
    public v4_2 A;
    public static Object E(Object a0, Object a1, Object a2, Object a3) { return null; }
}
