// Stand-in for AdLogger, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public class AdLogger {
    public AdLogger() {}
    public static void info(String a0) {}
    public static void warn(String a0) {}
}
