// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a visitor of one annotation's arguments.
package Ff;

import Ni.H_2;
import uh.B_2;
import uh.G_2;

public interface j_2 {
    void B(Object value, G_2 name);

    void E(G_2 name, H_2 classLiteral);

    void C(G_2 name, B_2 enumClassId, G_2 enumEntry);

    j_2 A(B_2 classId, G_2 name);

    k_2 D(G_2 name);

    void visitEnd();
}
