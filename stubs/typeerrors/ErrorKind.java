// Stand-in for ErrorKind, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typeerrors;

public enum ErrorKind {
    INTERSECTION_OF_ERROR_TYPES;
}
