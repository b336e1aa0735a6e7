// Stand-in for KnownClassIds, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package builtins;

public enum KnownClassIds {
    CLASS;

    /** The class id the copied override check compares with (kotlin.collections.MutableCollection). */
    public static final names.FqNameValue targetClassId = new names.FqNameValue("kotlin.collections.MutableCollection");
}
