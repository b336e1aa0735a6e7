// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a class literal value, a class id with its array depth.
package Ni;

import uh.B_2;

public class H_2 {
    public final B_2 classId;
    public final int arrayDimensions;

    public H_2(B_2 classId, int arrayDimensions) {
        this.classId = classId;
        this.arrayDimensions = arrayDimensions;
    }
}
