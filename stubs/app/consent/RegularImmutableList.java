// Stand-in for app.consent.RegularImmutableList, the UMP consent SDK's shrunk Guava RegularImmutableList (missing): a list over an array.
package app.consent;

public class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);

    private final Object[] array;

    public RegularImmutableList(Object[] array) {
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
