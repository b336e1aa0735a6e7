// Stand-in for PrimitiveTypeUtils, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typeutil;

public class PrimitiveTypeUtils {
    public PrimitiveTypeUtils() {}
    public static boolean createInstance(Class a0, boolean a1) { return false; }
    public static String typeName(Object a0) { return a0 == null ? "null" : a0.getClass().getName(); }
    public static Class primitiveType(Class a0) { return null; }
    public static Object getTypeName(databind.TypeDescription a0) { return null; }
}
