// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): the source element of a reflected annotation.
package resolve;

import java.lang.annotation.Annotation;

public class B_2 {
    public final Annotation annotation;

    public B_2(Annotation annotation) {
        this.annotation = annotation;
    }
}
