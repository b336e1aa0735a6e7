// Stand-in for AnnotationSet, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package annotations;

public interface AnnotationSet {
    default boolean isEmpty() { return false; }
}
