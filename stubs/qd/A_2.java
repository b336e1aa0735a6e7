// Stand-in for A_2, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package qd;

public class A_2 {
    public qd.L_2 A;
    public A_2() {}
}
