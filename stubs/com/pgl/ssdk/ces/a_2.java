// Stand-in for com.pgl.ssdk.ces.a_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.pgl.ssdk.ces;

public class a_2 {
    public static Object h() { return null; }
    public static Object meta(Object a0, Object a1, Object a2) { return null; }
}
