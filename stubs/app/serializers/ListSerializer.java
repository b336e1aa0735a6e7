// Stand-in for the renamed kotlinx-serialization list serializer, used by app/util3/AppUtils.kt.
package app.serializers;

import serialization.KSerializer;

public class ListSerializer implements KSerializer<Object> {
    public final KSerializer elementSerializer;

    public ListSerializer(KSerializer elementSerializer) { this.elementSerializer = elementSerializer; }
}
