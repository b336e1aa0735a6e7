// Stand-in for ClassIdUtils, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package classids;

public class ClassIdUtils {
    public ClassIdUtils() {}
    public static Object getClassId(classifiers.ClassDescriptor a0) { return null; }
}
