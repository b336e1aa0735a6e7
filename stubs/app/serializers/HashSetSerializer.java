// Stand-in for the renamed kotlinx-serialization hash set serializer, used by app/util3/AppUtils.kt.
package app.serializers;

import serialization.KSerializer;

public class HashSetSerializer implements KSerializer<Object> {
    public final KSerializer elementSerializer;

    public HashSetSerializer(KSerializer elementSerializer) { this.elementSerializer = elementSerializer; }
}
