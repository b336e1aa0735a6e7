// Stand-in for com.google.android.exoplayer2.drm.f_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.exoplayer2.drm;

public interface f_2 {
    public static Object b_2 = null;
}
