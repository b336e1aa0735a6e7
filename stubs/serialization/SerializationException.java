// Stand-in for the renamed kotlinx-serialization SerializationException, used by app/util3/AppUtils.kt.
package serialization;

public class SerializationException extends IllegalArgumentException {
    public SerializationException(String message) { super(message); }
}
