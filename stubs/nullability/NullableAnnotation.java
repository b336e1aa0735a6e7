// Stand-in for NullableAnnotation, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nullability;

public enum NullableAnnotation {
    INSTANCE, NONE;
}
