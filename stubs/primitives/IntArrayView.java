// Stand-in for a renamed Guava list view of an int array, used by app/util3/AppUtils.kt.
package primitives;

public class IntArrayView extends java.util.AbstractList<Integer> {
    public final int[] array;
    public final int start, end;

    public IntArrayView(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override public Integer get(int i) { return array[start + i]; }
    @Override public int size() { return end - start; }
}
