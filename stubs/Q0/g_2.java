// Stand-in for renamed ExoPlayer RTSP constants, used by app/util3/AppUtils.kt.
package Q0;

public final class g_2 {
    /** Set by the RTSP setup. */
    public static Object A;
}
