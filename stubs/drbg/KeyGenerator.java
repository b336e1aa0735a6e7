// Stand-in for KeyGenerator, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package drbg;

public class KeyGenerator {
    public Object entropyBits;
    public KeyGenerator() {}
    public KeyGenerator(java.security.SecureRandom a0) {}
    public java.security.SecureRandom build(engine.KeyParams a0, byte[] a1) { return null; }
}
