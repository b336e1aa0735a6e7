// Stand-in for a_2, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package com.google.android.exoplayer2.drm;

public class a_2 {
    public a_2() {}
    public static void j(int a0, com.google.android.exoplayer2.drm.e_2.a_2 a1) {}
}
