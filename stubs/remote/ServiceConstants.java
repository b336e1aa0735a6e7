// Stand-in for ServiceConstants, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package remote;

public class ServiceConstants {
    public static int MARKER;
    public ServiceConstants() {}
}
