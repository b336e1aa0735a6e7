// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a simple name.
package uh;

public class G_2 {
    public final String name;

    public G_2(String name) {
        this.name = name;
    }

    /** An identifier name. */
    public static G_2 L(String name) {
        return new G_2(name);
    }
}
