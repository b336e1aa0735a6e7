// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a fully qualified name.
package uh;

public class C_2 {
    public final String name;

    public C_2(String name) {
        this.name = name;
    }

    /** The name as a safe FqName. */
    public C_2 G() {
        return this;
    }

    /** The name as a string. */
    public String I() {
        return name;
    }
}
