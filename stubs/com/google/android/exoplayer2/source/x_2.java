// Stand-in for x_2, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package com.google.android.exoplayer2.source;

public class x_2 {
    public x_2() {}
}
