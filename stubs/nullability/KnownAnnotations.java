// Stand-in for KnownAnnotations, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nullability;

public enum KnownAnnotations {
    NULLABILITY_ANNOTATION;
}
