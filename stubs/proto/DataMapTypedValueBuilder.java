// Stand-in for a renamed protobuf-lite builder of the typed value message, used by app/util3/AppUtils.kt.
package proto;

public class DataMapTypedValueBuilder {
    public DataMapTypedValue instance = new DataMapTypedValue();

    /** The builder owns its instance from the start, so nothing is copied. */
    public void ensureWritable() {}

    public DataMapTypedValue build() { return instance; }
}
