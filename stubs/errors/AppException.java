// Stand-in for errors.AppException, an internal of a bundled ad SDK (renamed) that no served package holds:
// the error the bundled code throws for a case it does not handle.
package errors;

public class AppException extends RuntimeException {
    public AppException(int code, int detail) {
        super("unhandled case " + code + "/" + detail);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
