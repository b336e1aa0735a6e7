// Stand-in for D_2, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package rd;

public class D_2 {
    public D_2() {}
    public D_2(boolean a0, Float a1) {}
}
