// Stand-in for TraceUtil, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.trace;

public class TraceUtil {
    public TraceUtil() {}
    public static void beginSection(String a0) {}
    public static void endSection() {}
}
