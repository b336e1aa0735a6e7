// Stand-in for a renamed kotlin-reflect accessor-to-Java-member mapping, used by app/util3/AppUtils.kt.
package handlers;

public class TypeHandler {
    /** The Java member behind the accessor, or null. */
    public static java.lang.reflect.AccessibleObject toAccessible(Object accessor) {
        return accessor instanceof java.lang.reflect.AccessibleObject ? (java.lang.reflect.AccessibleObject) accessor : null;
    }
}
