// Stand-in for com.applovin.impl.T2_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class T2_2 {
    public static Object c5;
    public static T2_2 B5;
}
