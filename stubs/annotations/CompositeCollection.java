// Stand-in for CompositeCollection, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package annotations;

public class CompositeCollection implements annotations.AnnotationSet {
    public CompositeCollection() {}
    public CompositeCollection(java.util.List a0) {}
}
