// Stand-in for SupportRequest, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package bytes;

public class SupportRequest {
    public SupportRequest() {}
    public static void checkRange(int a0, int a1, int a2) {}
}
