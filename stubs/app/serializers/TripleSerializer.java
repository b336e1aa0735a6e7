// Stand-in for the renamed kotlinx-serialization triple serializer, used by app/util3/AppUtils.kt.
package app.serializers;

import serialization.KSerializer;

public class TripleSerializer implements KSerializer<Object> {
    public final KSerializer firstSerializer, secondSerializer, thirdSerializer;

    public TripleSerializer(KSerializer firstSerializer, KSerializer secondSerializer, KSerializer thirdSerializer) {
        this.firstSerializer = firstSerializer;
        this.secondSerializer = secondSerializer;
        this.thirdSerializer = thirdSerializer;
    }
}
