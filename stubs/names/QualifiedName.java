// Stand-in for a renamed kotlin-reflect fully qualified name, used by app/util2/SdkUtils.kt.
package names;

public final class QualifiedName {
    public final String name;

    public QualifiedName(String name) { this.name = name; }

    @Override public boolean equals(Object o) { return o instanceof QualifiedName && ((QualifiedName) o).name.equals(name); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return name; }
}
