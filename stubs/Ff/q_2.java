// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a member signature string, as "name#desc", "name(desc)" or with "@index".
package Ff;

public class q_2 {
    public final String A;

    public q_2(String signature) {
        A = signature;
    }
}
