// Stand-in for a renamed kotlin-reflect JVM class name, used by app/util3/AppUtils.kt.
package mapping;

public final class ClassNameMapper {
    private final String internalName;

    private ClassNameMapper(String internalName) { this.internalName = internalName; }

    /** The JVM class name of the class id: dots become slashes. */
    public static ClassNameMapper map(Object classId) { return new ClassNameMapper(String.valueOf(classId).replace('.', '/')); }

    public String toFqName() { return internalName; }
}
