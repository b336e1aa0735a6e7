// Stand-in for a renamed protobuf-lite builder of the field value message, used by app/util3/AppUtils.kt.
package proto;

public class DataMapFieldValueBuilder {
    public DataMapFieldValue instance = new DataMapFieldValue();

    public int getValueCase() { return instance.valueCase; }
    public void setValueCase(int valueCase) { ensureWritable(); instance.valueCase = valueCase; }

    /** The builder owns its instance from the start, so nothing is copied. */
    public void ensureWritable() {}

    public DataMapFieldValue build() { return instance; }
}
