// Stand-in for CompositeType, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typesystem;

public interface CompositeType extends typesystem.TypeNode {
}
