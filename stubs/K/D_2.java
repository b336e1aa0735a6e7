// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a JVM primitive type by its Java name.
package K;

import kotlin.LazyKt;
import kotlin.Lazy;
import uh.C_2;

public class D_2 {
    public final String javaName;

    D_2(String javaName) {
        this.javaName = javaName;
    }

    public static D_2 B(String javaName) {
        return new D_2(javaName);
    }

    /** The Kotlin primitive type: C its type name, D its array type name. */
    public Primitive G() {
        return new Primitive(javaName);
    }

    public static class Primitive {
        public final Lazy<C_2> C, D;

        Primitive(String javaName) {
            String kotlinName = Character.toUpperCase(javaName.charAt(0)) + javaName.substring(1);
            C = LazyKt.lazy(() -> new C_2("kotlin." + kotlinName));
            D = LazyKt.lazy(() -> new C_2("kotlin." + kotlinName + "Array"));
        }
    }
}
