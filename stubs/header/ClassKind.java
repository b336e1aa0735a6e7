// Stand-in for ClassKind, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package header;

public enum ClassKind {
    CLASS, FILE_FACADE, MULTIFILE_CLASS_PART;
}
