// Stand-in for B_2, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package rd;

public class B_2 {
    public static rd.B_2 FULLSCREEN = new rd.B_2();
    public static rd.B_2 NORMAL = new rd.B_2();
    public B_2() {}
}
