// Stand-in for the renamed kotlinx-serialization linked hash set serializer, used by app/util3/AppUtils.kt.
package app.serializers;

import serialization.KSerializer;

public class LinkedSetSerializer implements KSerializer<Object> {
    public final KSerializer elementSerializer;

    public LinkedSetSerializer(KSerializer elementSerializer) { this.elementSerializer = elementSerializer; }
}
