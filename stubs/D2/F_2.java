// Stand-in for a bundled library copy's "no branch matched" error (names scrambled; used by app/backup/BackupHelper.kt).
package D2;

public class F_2 extends RuntimeException {
    public F_2(int line, int column) {
        super("No when-branch matched at " + line + ":" + column);
    }
}
