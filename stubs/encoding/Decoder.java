// Stand-in for Decoder, a kotlinx-serialization internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package encoding;

import descriptor.Descriptor;
import serial.DeserializationStrategy;

public interface Decoder {
    CompositeDecoder beginStructure(Descriptor descriptor);
    boolean decodeBoolean();
    byte decodeByte();
    char decodeChar();
    double decodeDouble();
    int decodeEnum(Descriptor enumDescriptor);
    float decodeFloat();
    Decoder decodeInline(Descriptor inlineDescriptor);
    int decodeInt();
    long decodeLong();
    boolean decodeNotNullMark();
    void decodeNull();
    short decodeShort();
    String decodeString();
    <T> T decodeSerializableValue(DeserializationStrategy<T> deserializer);
}
