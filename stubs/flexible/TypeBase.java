// Stand-in for TypeBase, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package flexible;

public interface TypeBase {
}
