// Stand-in for the renamed kotlinx-serialization KSerializer, used by app/util3/AppUtils.kt.
package serialization;

public interface KSerializer<T> extends serial.Serializer {
    /** The serial descriptor; the stand-in serializers have none. */
    default Object getDescriptor() { return null; }

    default Object deserialize(Object decoder) { throw new UnsupportedOperationException("no serializer"); }

    default void serialize(Object encoder, Object value) { throw new UnsupportedOperationException("no serializer"); }
}
