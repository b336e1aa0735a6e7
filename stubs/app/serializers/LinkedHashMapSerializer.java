// Stand-in for the renamed kotlinx-serialization linked hash map serializer, used by app/util3/AppUtils.kt.
package app.serializers;

import serialization.KSerializer;

public class LinkedHashMapSerializer implements KSerializer<Object> {
    public final KSerializer keySerializer, valueSerializer;

    public LinkedHashMapSerializer(KSerializer keySerializer, KSerializer valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }
}
