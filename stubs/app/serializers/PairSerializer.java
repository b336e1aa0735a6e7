// Stand-in for the renamed kotlinx-serialization pair serializer, used by app/util3/AppUtils.kt.
package app.serializers;

import serialization.KSerializer;

public class PairSerializer implements KSerializer<Object> {
    public final KSerializer firstSerializer, secondSerializer;

    public PairSerializer(KSerializer firstSerializer, KSerializer secondSerializer) {
        this.firstSerializer = firstSerializer;
        this.secondSerializer = secondSerializer;
    }
}
