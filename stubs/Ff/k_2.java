// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a visitor of an annotation's array argument.
package Ff;

import Ni.H_2;
import uh.B_2;
import uh.G_2;

public interface k_2 {
    void A(B_2 enumClassId, G_2 enumEntry);

    void C(H_2 classLiteral);

    j_2 B(B_2 classId);

    void D(Object value);

    void visitEnd();
}
