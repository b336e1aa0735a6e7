// Stand-in for com.google.android.exoplayer2.source.f0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.exoplayer2.source;

public class f0_2 {
    public static Object h;
}
