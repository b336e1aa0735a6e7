// Stand-in for com.applovin.impl.b5_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class b5_2 {
    public static b5_2 OTHER;
    public static b5_2 MEDIATION;
    public static b5_2 CORE;
}
