// Stand-in for kotlin-stdlib collection helpers as the shrunk copies name them.
package collections;

import java.util.Collection;
import java.util.Iterator;

public final class ArrayUtils {
    public static Object firstOrNull(Collection items) {
        Iterator it = items.iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** Kotlin joinToString(separator, prefix, postfix, transform); the default mask is ignored. */
    public static String joinToString(java.util.Set items, String separator, String prefix, String postfix, Object transform, int mask) {
        StringBuilder sb = new StringBuilder(prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) sb.append(separator);
            sb.append(transform instanceof kotlin.jvm.functions.Function1 ? ((kotlin.jvm.functions.Function1) transform).invoke(item) : item);
            first = false;
        }
        return sb.append(postfix).toString();
    }
}
