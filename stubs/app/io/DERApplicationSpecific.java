// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): DERApplicationSpecific.
package app.io;

public class DERApplicationSpecific extends TaggedObject {
    public DERApplicationSpecific(ASN1ApplicationSpecific inner) {
        super(inner);
    }
}
