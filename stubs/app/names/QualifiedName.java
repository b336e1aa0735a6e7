// Stand-in for a renamed kotlin-reflect fully qualified name, used by app/json3/JsonUtils.kt.
package app.names;

public final class QualifiedName {
    private final String name;

    public QualifiedName(String name) { this.name = name; }

    public boolean isRoot() { return name.isEmpty(); }

    /**
     * The root's parent comes back as the root here, whereas kotlin-reflect's FqName throws when
     * asked for the root's parent.
     */
    public QualifiedName parent() {
        int i = name.lastIndexOf('.');
        return new QualifiedName(i < 0 ? "" : name.substring(0, i));
    }

    public String shortName() { return name.substring(name.lastIndexOf('.') + 1); }

    @Override public boolean equals(Object o) { return o instanceof QualifiedName && ((QualifiedName) o).name.equals(name); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return name; }
}
