// Stand-in for a renamed protobuf-lite builder of the DataMap entry message, used by app/util3/AppUtils.kt.
package proto;

public class DataMapEntryBuilder {
    public DataMapEntry instance = new DataMapEntry();

    /** The builder owns its instance from the start, so nothing is copied. */
    public void ensureWritable() {}

    public DataMapEntry build() { return instance; }
}
