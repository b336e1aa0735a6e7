// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a visitor of a class's annotations.
package Ff;

import resolve.B_2;

public interface l_2 {
    j_2 A(uh.B_2 classId, B_2 source);

    void visitEnd();
}
