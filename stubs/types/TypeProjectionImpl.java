// Stand-in for TypeProjectionImpl, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class TypeProjectionImpl {
    public TypeProjectionImpl() {}
    public TypeProjectionImpl(types.KotlinType a0) {}
}
