// Stand-in for GradientKind, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package bounds;

public enum GradientKind {
    MIN, MAX;
}
