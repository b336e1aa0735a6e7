// Stand-in for TypeNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public interface TypeNode {
}
