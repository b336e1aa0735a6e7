// Stand-in for a renamed ExoPlayer HLS segment (its URL and byte range), used by app/util3/AppUtils.kt.
package vg;

public class J_2 {
    public String C;
    public long A;
    public long B = -1;
}
