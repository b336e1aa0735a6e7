// Stand-in for u_2, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package com.google.android.exoplayer2.source;

public class u_2 {
    public u_2() {}
}
