// Stand-in for com.applovin.impl.D4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class D4_2 {
    public static Object A(Object a0, Object a1, Object a2) { return null; }
    public D4_2 C;
    public D4_2 B;
    public Object put(Object a0, Object a1) { return null; }
}
