// Stand-in for SplitZipSource, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package zipio;

public class SplitZipSource {
    public SplitZipSource() {}
    public SplitZipSource(java.io.File a0, Object a1) {}
}
