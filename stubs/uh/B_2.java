// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a class id (package and class name).
package uh;

public class B_2 {
    public final C_2 fqName;

    public B_2(C_2 fqName) {
        this.fqName = fqName;
    }

    /** The class id of a top-level class. */
    public static B_2 K(C_2 fqName) {
        return new B_2(fqName);
    }

    /** The fully qualified name. */
    public C_2 B() {
        return fqName;
    }
}
