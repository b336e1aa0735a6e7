// Stand-in for BaseException, the base error type of a bundled ad SDK's network layer (renamed); only the members the bundled code calls.
package core;

public class BaseException extends Exception {
    public final transient ErrorMeta meta;

    public BaseException(String message) {
        this(message, null, null);
    }

    public BaseException(String message, ErrorMeta meta, Throwable cause) {
        super(message, cause);
        this.meta = meta;
    }

    public Object getData() {
        return null;
    }
}
