// Stand-in for util.FileUtils, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package util;

public class FileUtils {
    public static Object setDecorFitsSystemWindows(Object a0, Object a1) { return null; }
}
