// Stand-in for the renamed kotlinx-serialization reference array serializer, used by app/util3/AppUtils.kt.
package app.serializers;

import serialization.KSerializer;

public class ArraySerializer implements KSerializer<Object> {
    public final kotlin.reflect.KClass<?> elementClass;
    public final KSerializer elementSerializer;

    public ArraySerializer(kotlin.reflect.KClass<?> elementClass, KSerializer elementSerializer) {
        this.elementClass = elementClass;
        this.elementSerializer = elementSerializer;
    }
}
