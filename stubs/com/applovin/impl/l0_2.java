// Stand-in for com.applovin.impl.l0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class l0_2 {
    public l0_2(Object a0, Object a1) {}
    public static void handleMissingEndArrayForSingle(Object a0, Object a1) { }
    public static Object _valueClass;
}
