// Stand-in for L_2, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package qd;

public class L_2 {
    public qd.L_2 H;
    public L_2() {}
    public void A(String a0, org.json.JSONObject a1) {}
}
