// Stand-in for SocketSupplier, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.net;

public interface SocketSupplier {
    default Object createSocket() throws java.io.IOException { return null; }
}
