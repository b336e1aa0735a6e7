// Stand-in for the renamed kotlinx-serialization hash map serializer, used by app/util3/AppUtils.kt.
package app.serializers;

import serialization.KSerializer;

public class HashMapSerializer implements KSerializer<Object> {
    public final KSerializer keySerializer, valueSerializer;

    public HashMapSerializer(KSerializer keySerializer, KSerializer valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }
}
