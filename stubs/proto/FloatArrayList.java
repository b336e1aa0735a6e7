// Stand-in for a renamed Guava list view of a float array, used by app/util3/AppUtils.kt.
package proto;

public class FloatArrayList extends java.util.AbstractList<Float> {
    private final float[] array;
    private final int start, end;

    public FloatArrayList(float[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override public Float get(int i) { return array[start + i]; }
    @Override public int size() { return end - start; }
}
