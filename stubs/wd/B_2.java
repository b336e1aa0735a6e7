// Stand-in for B_2, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package wd;

public class B_2 {
    public B_2() {}
    public static void B(Object a0, String a1, org.json.JSONObject a2) {}
}
