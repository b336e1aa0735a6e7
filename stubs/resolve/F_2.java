// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): the annotation argument types that are visited as plain values.
package resolve;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class F_2 {
    public static final Set<Class<?>> A = new HashSet<>(Arrays.asList(Integer.class, Character.class, Byte.class, Long.class, Short.class,
            Boolean.class, Double.class, Float.class, int[].class, char[].class, byte[].class, long[].class, short[].class, boolean[].class,
            double[].class, float[].class, Class.class, String.class));
}
