// Stand-in for BinaryBody, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package http;

public class BinaryBody {
    public BinaryBody() {}
    public BinaryBody(int a0, int a1, http.ModeChangeListener a2, byte[] a3) {}
}
