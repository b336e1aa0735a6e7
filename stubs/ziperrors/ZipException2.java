// Stand-in for ZipException2, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package ziperrors;

public class ZipException2 extends RuntimeException {
    public ZipException2() {}
    public ZipException2(String a0) {}
}
