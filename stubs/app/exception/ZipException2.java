// Stand-in for zip4j's ZipException as the shrunk copy names it (message and an error type code).
package app.exception;

public class ZipException2 extends java.io.IOException {
    public final int type;

    public ZipException2(String message, int type) {
        super(message);
        this.type = type;
    }
}
