// Stand-in for CollectionChecks, a kotlin-reflect internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package collectionutil;

import java.util.Collection;

public final class CollectionChecks {
    public static boolean contains(Collection<?> collection, Object element) {
        return collection != null && collection.contains(element);
    }
}
