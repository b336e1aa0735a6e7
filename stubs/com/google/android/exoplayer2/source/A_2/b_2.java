// Stand-in for b_2, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package com.google.android.exoplayer2.source.A_2;

public class b_2 {
    public Object a;
    public int b;
    public int c;
    public int e;
    public b_2() {}
}
