package app.backup;

import app.io.StringUtils2;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;

/**
 * Carries a trimmed copy of another throwable: the stack trace is capped and the message is
 * masked.
 */
final public class WrappedException extends Throwable {

    final public Throwable original;

    public final String message;

    public Throwable cause;

    public WrappedException(Throwable original) {
        this.original = original;
        StackTraceElement[] originalStackTrace = original.getStackTrace();
        // Keeps at most 20 frames, or 8 for IOException and JSONException. A 50-frame IOException
        // is cut to its top 8.
        int depth = 20;
        if (original instanceof IOException || original instanceof JSONException) {
            depth = 8;
        }
        if (originalStackTrace.length > depth) {
            setStackTrace(Arrays.copyOf(originalStackTrace, depth));
        } else {
            setStackTrace(originalStackTrace);
        }
        final String message = original.getMessage();

        // getMessage and toString both use this masked text, never the original message.
        this.message = SdkUtils.maskString(message);
    }

    /**
     * Returns the cause of this throwable or {@code null} if the cause is nonexistent or unknown.
     * This method overrides the default implementation, returning null instead of throwable itself
     * if the cause does not exist.
     *
     * @return the cause of this throwable or {@code null} if the cause is nonexistent or unknown.
     */
    @Override
    final public synchronized Throwable getCause() {
        // A cause that refers to this object is reported as no cause.
        return (cause == this) ? null : cause;
    }

    @Override
    final public String getMessage() {
        return message;
    }

    @Override
    final public String toString() {
        if (null != original) {
            String className = original.getClass().getName();
            if (message == null) {
                return className;
            }
            // The original's class name is prefixed unless the message already starts with it, so
            // "java.io.IOException: " never appears twice.
            String prefix = className + ": ";
            return message.startsWith(prefix) ? message :
                    StringUtils2.newBuilder(prefix).append(message).toString();
        } else {
            return "";
        }
    }

}
