// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): the primitive contents a universal type is made from.
package app.io;

public class TypeReader {
    public final byte[] contents;

    public TypeReader(byte[] contents) {
        this.contents = contents;
    }
}
