// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): the class id of a Java class.
package G4;

import uh.B_2;
import uh.C_2;

public class I_2 {
    public static B_2 A(Class<?> klass) {
        return new B_2(new C_2(klass.getName().replace('$', '.')));
    }
}
