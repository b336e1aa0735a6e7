// Stand-in for DigestProvider, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.hash;

public interface DigestProvider {
    default void update(byte[] a0, Object a1, java.security.MessageDigest a2) {}
}
