// Stand-in for DeserializationStrategy, a kotlinx-serialization internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package serial;

import encoding.Decoder;

public interface DeserializationStrategy<T> {
    T deserialize(Decoder decoder);
}
