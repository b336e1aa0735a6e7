// Stand-in for r_2, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package com.bytedance.adsdk.LD;

public class r_2 {
    public float R;
    public float B;
    public int A;
    /** Frame rate, bounds, layers (list and by id), precomps, images, characters, fonts, markers. */
    public float F;
    public android.graphics.Rect Q;
    public java.util.List H;
    public android.util.LongSparseArray G;
    public java.util.Map P, K, C;
    public android.util.SparseArray M;
    public java.util.List O;
    /** Timer, interaction and global-event settings of the fork, and its "dl" value. */
    public Object J, L, S;
    public String N;
    public r_2() {}
    public void B(String a0) {}
}
