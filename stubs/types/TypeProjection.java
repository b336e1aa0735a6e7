// Stand-in for TypeProjection, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class TypeProjection {
    public TypeProjection() {}
    public types.Variance getProjectionKind() { return null; }
    public types.KotlinType getType() { return null; }
}
