// Stand-in for e_2, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package com.google.android.exoplayer2.drm;

public interface e_2 {
    public static class a_2 {
        public a_2() {}
        public void i() {}
        public void h() {}
    }
}
