// Stand-in for RxJava 2's natural-order comparator (renamed by the shrinker).
package ordering;

public final class NaturalOrder implements java.util.Comparator {
    public int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }
}
