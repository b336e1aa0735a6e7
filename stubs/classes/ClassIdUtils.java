// Stand-in for renamed kotlin-reflect built-in type lookups for a class, used by app/util3/AppUtils.kt.
package classes;

public final class ClassIdUtils {
    public final Object owner;
    public Object valueType;

    private ClassIdUtils(Object owner) { this.owner = owner; }

    /** The built-ins seen from the class. */
    public static ClassIdUtils forClass(Object owner) { return new ClassIdUtils(owner); }

    /** The type of the class's values. */
    public Object valueType() { return valueType; }
}
