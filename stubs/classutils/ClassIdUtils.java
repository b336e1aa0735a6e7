// Stand-in for a renamed kotlin-reflect fully qualified name of a declaration, used by app/util3/AppUtils.kt.
package classutils;

public final class ClassIdUtils {
    private final String name;

    private ClassIdUtils(String name) { this.name = name; }

    public static ClassIdUtils getClassId(Object declaration) { return new ClassIdUtils(String.valueOf(declaration)); }

    public String toRawId() { return name; }
}
