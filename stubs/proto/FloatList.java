// Stand-in for a renamed protobuf-lite growable list of floats, used by app/util3/AppUtils.kt.
package proto;

public class FloatList extends java.util.AbstractList<Float> {
    public float[] array;
    public int count;
    public boolean mutable;

    public FloatList(float[] array, int count, boolean mutable) {
        this.array = array;
        this.count = count;
        this.mutable = mutable;
    }

    public boolean isMutable() { return mutable; }
    /**
     * Unlike protobuf, an index from count up to array.length returns a slot here instead of
     * throwing.
     */
    @Override public Float get(int i) { return array[i]; }
    @Override public int size() { return count; }

    @Override public void add(int i, Float v) {
        if (!mutable) throw new UnsupportedOperationException();
        if (count == array.length) array = java.util.Arrays.copyOf(array, count * 2 + 1);
        System.arraycopy(array, i, array, i + 1, count - i);
        array[i] = v;
        count++;
    }
}
