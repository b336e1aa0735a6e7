// Stand-in for AdIntentLauncher, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads;

public class AdIntentLauncher {
    public AdIntentLauncher() {}
    public static boolean isValid(Object a0) { return false; }
}
