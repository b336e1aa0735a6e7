// Stand-in for SimpleType, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typesystem;

public interface SimpleType extends typesystem.KotlinType, typesystem.TypeNode {
}
