// Stand-in for the projection kind of a type argument in Kotlin's type metadata (invariant, in, out), as the bundled reflection helpers use it.
package projection;

public enum ProjectionKind {
    INV, IN, OUT
}
