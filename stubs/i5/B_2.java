// Stand-in for a digit-pattern table of a bundled library copy (names scrambled; used by
// app/backup/BackupHelper.kt digitMatrix): a digit as a 5-row by 3-column dot matrix, 1 = dot.
package i5;

public class B_2 {
    public final float[][] A;

    public B_2(String... rows) {
        A = new float[rows.length][];
        for (int r = 0; r < rows.length; r++) {
            A[r] = new float[rows[r].length()];
            for (int c = 0; c < rows[r].length(); c++) A[r][c] = rows[r].charAt(c) == '#' ? 1f : 0f;
        }
    }
}
