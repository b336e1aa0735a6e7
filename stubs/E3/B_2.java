// Stand-in for a renamed BouncyCastle PKCS#8 private key info, used by app/util3/AppUtils.kt.
package E3;

public class B_2 {
    public final Object algorithm, privateKey;
    public final org.bouncycastle.asn1.ASN1Set attributes;
    public final byte[] publicKey;

    public B_2(Object algorithm, Object privateKey, org.bouncycastle.asn1.ASN1Set attributes, byte[] publicKey) {
        this.algorithm = algorithm;
        this.privateKey = privateKey;
        this.attributes = attributes;
        this.publicKey = publicKey;
    }
}
