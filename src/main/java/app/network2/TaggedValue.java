/*
 * Immutable pair of an integer tag and an arbitrary value.
 */
package app.network2;

public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int i, Object obj) {
        this.tag = i;
        this.value = obj;
    }
}
