// Stand-in for ValueEncoder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package encoding;

public interface ValueEncoder {
    default Object encodeSerializable(descriptors.SerialDescriptor a0, int a1, serializers.KSerializer a2, Object a3) { return null; }
}
