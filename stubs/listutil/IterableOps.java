// Stand-in for the renamed kotlin stdlib collectionSizeOrDefault, used by app/util3/AppUtils.kt.
package listutil;

public final class IterableOps {
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof java.util.Collection ? ((java.util.Collection) items).size() : defaultSize;
    }
}
