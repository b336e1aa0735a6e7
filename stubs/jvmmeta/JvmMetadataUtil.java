// Stand-in for JvmMetadataUtil, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmmeta;

public class JvmMetadataUtil {
    public JvmMetadataUtil() {}
    public static void loadStrings(Object a0) {}
}
