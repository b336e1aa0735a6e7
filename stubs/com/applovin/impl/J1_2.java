// Stand-in for com.applovin.impl.J1_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class J1_2 {
    public static Object F(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) { return null; }
    public static Object G(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) { return null; }
    public static final int[] A = new int[8];
    /** Whether the consent flow runs in debug mode for this SDK instance: the app sets none. */
    public static boolean U(Object a0) { return false; }
}
