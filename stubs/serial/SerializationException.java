// Stand-in for SerializationException, a kotlinx-serialization internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package serial;

public class SerializationException extends IllegalArgumentException {
    public SerializationException(String message) {
        super(message);
    }
}
