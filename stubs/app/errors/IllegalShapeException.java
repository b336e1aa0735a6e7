// Stand-in for androidx.startup's StartupException (renamed by the shrinker).
package app.errors;

public class IllegalShapeException extends RuntimeException {
    public IllegalShapeException(Throwable cause) {
        super(cause);
    }
}
