// Stand-in for a renamed protobuf-lite growable list of longs, used by app/util3/AppUtils.kt.
package proto;

public class LongList extends java.util.AbstractList<Long> {
    public long[] array;
    public int count;
    public boolean mutable;

    public LongList(long[] array, int count, boolean mutable) {
        this.array = array;
        this.count = count;
        this.mutable = mutable;
    }

    public boolean isMutable() { return mutable; }
    /**
     * Unlike protobuf, an index from count up to array.length returns a slot here instead of
     * throwing.
     */
    @Override public Long get(int i) { return array[i]; }
    @Override public int size() { return count; }

    @Override public void add(int i, Long v) {
        if (!mutable) throw new UnsupportedOperationException();
        if (count == array.length) array = java.util.Arrays.copyOf(array, count * 2 + 1);
        System.arraycopy(array, i, array, i + 1, count - i);
        array[i] = v;
        count++;
    }
}
