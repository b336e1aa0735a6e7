/*
 * Checked I/O exception for encoding failures. Its constructors can prefix a fixed out-of-space
 * message or append a status code.
 */
package app.json;

import java.io.IOException;

public final class EncodeException extends IOException {
    public EncodeException(String msg) { super(msg); }
    public EncodeException() { super(); }

    /**
     * Puts the detail after the fixed out-of-space text and keeps the index exception as the
     * cause.
     */
    public EncodeException(String detail, IndexOutOfBoundsException cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: " + detail, cause);
    }

    public EncodeException(IndexOutOfBoundsException cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }

    /**
     * Example: code 404 with message "failed" gives "failed, status code: 404".
     */
    public EncodeException(int statusCode, String msg, IOException cause) {
        super(msg + ", status code: " + statusCode, cause);
    }
}
