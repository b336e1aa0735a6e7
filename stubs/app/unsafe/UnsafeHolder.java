// Stand-in for UnsafeHolder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.unsafe;

public class UnsafeHolder {
    public static sun.misc.Unsafe unsafe;
    public UnsafeHolder() {}
}
