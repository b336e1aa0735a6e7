// Stand-in for ClassKind, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public enum ClassKind {
    ENUM_ENTRY;
}
