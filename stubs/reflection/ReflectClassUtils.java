// Stand-in for renamed kotlin-reflect runtime class ids, used by app/util2/SdkUtils.kt.
package reflection;

public final class ReflectClassUtils {
    private final Class<?> type;

    private ReflectClassUtils(Class<?> type) { this.type = type; }

    public static ReflectClassUtils classIdOf(Class<?> type) { return new ReflectClassUtils(type); }

    /** The fully qualified name; nested classes are separated by dots. */
    public names.QualifiedName asSingleFqName() { return new names.QualifiedName(type.getName().replace('$', '.')); }
}
