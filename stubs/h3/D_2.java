// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): the Java-to-Kotlin class map (Java name → Kotlin class id).
package h3;

import java.util.HashMap;
import java.util.Map;

import uh.B_2;
import uh.C_2;

public class D_2 {
    public static final Map<String, B_2> H = new HashMap<>();

    static {
        String[][] pairs = {{"java.lang.Object", "kotlin.Any"}, {"java.lang.String", "kotlin.String"}, {"java.lang.CharSequence", "kotlin.CharSequence"},
                {"java.lang.Throwable", "kotlin.Throwable"}, {"java.lang.Number", "kotlin.Number"}, {"java.lang.Comparable", "kotlin.Comparable"},
                {"java.lang.Enum", "kotlin.Enum"}, {"java.lang.annotation.Annotation", "kotlin.Annotation"}, {"java.lang.Iterable", "kotlin.collections.Iterable"},
                {"java.util.Iterator", "kotlin.collections.Iterator"}, {"java.util.Collection", "kotlin.collections.Collection"}, {"java.util.List", "kotlin.collections.List"},
                {"java.util.Set", "kotlin.collections.Set"}, {"java.util.Map", "kotlin.collections.Map"}};
        for (String[] pair : pairs) H.put(pair[0], new B_2(new C_2(pair[1])));
    }
}
