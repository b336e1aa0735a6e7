// Stand-in for kotlin-stdlib collection helpers (first, zip) as the shrunk copy names them.
package arrays;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {
    public static Object first(List list) {
        if (list.isEmpty()) throw new java.util.NoSuchElementException("List is empty.");
        return list.get(0);
    }

    public static ArrayList zip(List first, List second) {
        ArrayList pairs = new ArrayList();
        for (int i = 0; i < Math.min(first.size(), second.size()); i++) pairs.add(new kotlin.Pair(first.get(i), second.get(i)));
        return pairs;
    }
}
