// Stand-in for CompositeDecoder, a kotlinx-serialization internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package encoding;

import descriptor.Descriptor;
import handlers.UiHandler;
import serial.DeserializationStrategy;

/**
 * Unlike kotlinx-serialization's CompositeDecoder, this stub declares no decodeElementIndex, so
 * element order cannot be read through it.
 */
public interface CompositeDecoder {
    void endStructure(Descriptor descriptor);
    boolean decodeBooleanElement(UiHandler desc, int index);
    byte decodeByteElement(UiHandler desc, int index);
    char decodeCharElement(UiHandler desc, int index);
    double decodeDoubleElement(UiHandler desc, int index);
    float decodeFloatElement(UiHandler desc, int index);
    int decodeIntElement(UiHandler desc, int index);
    long decodeLongElement(UiHandler desc, int index);
    short decodeShortElement(UiHandler desc, int index);
    String decodeStringElement(Descriptor desc, int index);
    Decoder decodeInlineElement(UiHandler desc, int index);
    <T> T decodeSerializableElement(Descriptor desc, int index, DeserializationStrategy<T> deserializer, T previousValue);
    void endDecoding();
}
