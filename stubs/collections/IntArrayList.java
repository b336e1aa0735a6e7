// Stand-in for collections.IntArrayList, Guava's int-array list view (bundled copy, renamed): the ints from start to end of the array; only the members the bundled code calls.
package collections;

public class IntArrayList extends java.util.AbstractList<Integer> {
    private final int start;
    private final int end;
    private final int[] array;
    public IntArrayList(int start, int end, int[] array) { this.start = start; this.end = end; this.array = array; }
    @Override public Integer get(int index) { return array[start + index]; }
    @Override public int size() { return end - start; }
}
