// Stand-in for a slice query filter of a bundled library copy (names scrambled; used by
// app/backup/BackupHelper.kt findSliceItem): A the item format, B the required hints, C the excluded hints.
package B4;

public class D_2 {
    public final String A;
    public final String[] B, C;

    public D_2(String format, String[] hints, String[] nonHints) {
        A = format;
        B = hints;
        C = nonHints;
    }
}
