// Stand-in for BroadcastRegistry, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package proxy;

public class BroadcastRegistry implements java.lang.reflect.InvocationHandler {
    public BroadcastRegistry() {}
    public BroadcastRegistry(Class a0, java.util.Map a1, streams.StreamFetcher a2, streams.StreamFetcher a3, java.util.List a4) {}
    public Object invoke(Object a0, java.lang.reflect.Method a1, Object[] a2) throws Throwable { return null; }
}
