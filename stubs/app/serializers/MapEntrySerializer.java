// Stand-in for the renamed kotlinx-serialization map entry serializer, used by app/util3/AppUtils.kt.
package app.serializers;

import serialization.KSerializer;

public class MapEntrySerializer implements KSerializer<Object> {
    public final KSerializer keySerializer, valueSerializer;

    public MapEntrySerializer(KSerializer keySerializer, KSerializer valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }
}
