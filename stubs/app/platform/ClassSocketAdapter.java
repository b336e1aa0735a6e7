// Stand-in for ClassSocketAdapter, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.platform;

public class ClassSocketAdapter implements app.platform.SocketAdapter {
    public ClassSocketAdapter() {}
    public ClassSocketAdapter(Class a0) {}
}
