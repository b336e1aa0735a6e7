// Stand-in for ZipFormatException, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package errors;

public class ZipFormatException extends RuntimeException {
    public ZipFormatException() {}
    public ZipFormatException(String a0) {}
}
