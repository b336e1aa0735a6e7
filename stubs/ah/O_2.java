// Stand-in for renamed BouncyCastle WOTS+ parameters with the keyed hash functions, used by app/util3/AppUtils.kt.
package ah;

public class O_2 {
    public Sizes A = new Sizes();
    public Prf B = new Prf();
    public byte[] D;

    /** The digest size A in bytes. */
    public static class Sizes {
        public int A = 32;
    }

    /** Keyed SHA-256 hashes whose output has B bytes. */
    public static class Prf {
        public int B = 32;

        public byte[] A(byte[] key, byte[] address) { return hash(new byte[] {3}, key, address); }

        public byte[] B(int type, byte[] key, byte[] in) { return hash(new byte[] {(byte) type}, key, in); }

        private byte[] hash(byte[]... parts) {
            try {
                java.security.MessageDigest d = java.security.MessageDigest.getInstance("SHA-256");
                for (byte[] p : parts) d.update(p);
                return java.util.Arrays.copyOf(d.digest(), B);
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
