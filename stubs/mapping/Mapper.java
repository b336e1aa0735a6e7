// Stand-in for Mapper, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package mapping;

public interface Mapper {
    default Object apply(Object a0) { return null; }
}
