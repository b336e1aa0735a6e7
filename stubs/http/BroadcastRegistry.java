// Stand-in for BroadcastRegistry, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package http;

public class BroadcastRegistry {
    public BroadcastRegistry() {}
    public static http.ModeChangeListener parse(String a0) { return null; }
}
