// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): DLApplicationSpecific.
package app.io;

public class DLApplicationSpecific extends TaggedObject {
    public DLApplicationSpecific(ASN1ApplicationSpecific inner) {
        super(inner);
    }
}
