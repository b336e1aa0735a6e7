// Stand-in for KotlinType, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typesystem;

public interface KotlinType extends flexible.TypeBase {
    default typesystem.TypeConstructor getConstructor() { return null; }
}
