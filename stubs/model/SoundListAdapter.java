// Stand-in for SoundListAdapter, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package model;

public class SoundListAdapter {
    public SoundListAdapter() {}
    public static boolean checkMaterial(model.TrackingSession a0) { return false; }
}
