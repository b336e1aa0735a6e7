// Stand-in for K_2, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package td;

public class K_2 {
    public float A;
    public K_2() {}
    public static td.K_2 A() { return new td.K_2(); }
}
