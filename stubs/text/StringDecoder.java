// Stand-in for BouncyCastle Strings.fromByteArray (renamed by the shrinker): bytes to chars one to one.
package text;

public class StringDecoder {
    public StringDecoder() {}
    public static String decode(byte[] a0) { char[] c = new char[a0.length]; for (int i = 0; i < c.length; i++) c[i] = (char) (a0[i] & 0xff); return new String(c); }
}
