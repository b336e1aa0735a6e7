// Stand-in for Z5.Logger2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package Z5;

public class Logger2 {
    public static Object debug(Object a0, Object a1) { return null; }
    public static Object error(Object a0, Object a1, Object a2) { return null; }
    public static boolean isLoggable(Object a0) { return false; }
}
