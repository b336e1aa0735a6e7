// Stand-in for kotlin-reflect's classId helper (renamed by the shrinker): the id of a class descriptor, by its name.
package names;

public final class ClassIdUtils {
    public static final class Id {
        public final String fqName;

        public Id(String fqName) {
            this.fqName = fqName;
        }

        public String fqName() {
            return fqName;
        }
    }

    public static Id classIdOf(declarations.ClassDescriptor descriptor) {
        Object name = descriptor.getName();
        return new Id(name == null ? "" : name.toString());
    }
}
