// Stand-in for util.Logger2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package util;

public class Logger2 {
    public static int mapCapacity(Object a0) { return 0; }
    public static void error(Object... args) { }
    public static void log(Object... args) { }
    public static void logThrowable(Object... args) { }
    public static void warn(Object... args) { }
    public static void info(Object... args) { }
    public static void logFailure(Object... args) { }
}
