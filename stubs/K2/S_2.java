// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): the standard names; n is kotlin.Unit.
package K2;

import uh.C_2;

public class S_2 {
    public static final C_2 n = new C_2("kotlin.Unit");
}
