// Stand-in for com.applovin.impl.b6_2, an internal of a bundled ad SDK (renamed) that no served package holds:
// the types of the SDK's tracked events (ads.core.EventTracker keeps them, sends nothing); only the ones the bundled code names.
package com.applovin.impl;

public class b6_2 {
    public static final b6_2 F = new b6_2("F");
    public static final b6_2 L = new b6_2("L");
    public static final b6_2 M = new b6_2("M");

    public final String name;

    public b6_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
