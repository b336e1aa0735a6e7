// Stand-in for a renamed Guava list view of a long array, used by app/util3/AppUtils.kt.
package proto;

public class LongArrayList extends java.util.AbstractList<Long> {
    private final long[] array;
    private final int start, end;

    public LongArrayList(long[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override public Long get(int i) { return array[start + i]; }
    @Override public int size() { return end - start; }
}
