// Stand-in for app.consent.TransactionBlock, the UMP consent SDK's shrunk Guava RegularImmutableList (missing): a list over an array.
package app.consent;

public class TransactionBlock extends ImmutableList {
    public static final TransactionBlock EMPTY = new TransactionBlock(new Object[0]);

    private final Object[] array;

    public TransactionBlock(Object[] array) {
        this.array = array;
    }

    @Override
    public Object[] internalArray() {
        return array;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int internalArrayEnd() {
        return array.length;
    }

    @Override
    public Object get(int index) {
        return array[index];
    }

    @Override
    public int size() {
        return array.length;
    }
}
