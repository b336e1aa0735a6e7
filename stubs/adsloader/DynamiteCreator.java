// Stand-in for DynamiteCreator, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package adsloader;

public class DynamiteCreator {
    public DynamiteCreator() {}
    public Object create(android.os.IBinder a0) { return null; }
}
