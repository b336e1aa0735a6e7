// Stand-in for a digit-pattern table of a bundled library copy (used by app/backup/BackupHelper.kt): the digit 7.
package i5;

public class G_2 {
    public static final B_2 B = new B_2("###", "..#", "..#", "..#", "..#");
}
