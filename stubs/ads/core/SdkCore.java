// Stand-in for SdkCore, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.core;

public class SdkCore {
    public static boolean logEnabled;
    public SdkCore() {}
}
