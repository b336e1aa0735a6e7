// Stand-in for A_2, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package rd;

public class A_2 {
    public static rd.A_2 CLICK = new rd.A_2();
    public A_2() {}
}
