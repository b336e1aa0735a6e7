// Stand-in for hashing.HashUtils, Pangle's (ByteDance) image loader (renamed): the MD5 of a text, in hex; only the members the bundled code calls.
package hashing;

public class HashUtils {
    public static String hash(String text) { try { byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)); StringBuilder sb = new StringBuilder(); for (byte b : digest) sb.append(String.format("%02x", b)); return sb.toString(); } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); } }
}
