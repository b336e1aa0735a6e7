// Stand-in for TncRegistry, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package tnc;

public class TncRegistry {
    public TncRegistry() {}
    public static void getInstance() {}
    public static tnc.TncState getState(int a0) { return null; }
    public static tnc.TncController getController(int a0, android.content.Context a1) { return new tnc.TncController(); }
}
