/*
 * Unchecked exception that carries only a message, for encoding failures.
 */
package app.encoding;

public final class EncodingException extends RuntimeException {

    public EncodingException(String message) {
        super(message);
    }
}
