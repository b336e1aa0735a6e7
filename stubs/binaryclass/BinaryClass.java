// Stand-in for BinaryClass, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package binaryclass;

public interface BinaryClass {
}
