// Stand-in for renamed BouncyCastle LMS public key parameters, used by app/util3/AppUtils.kt.
package app.merkle;

public class LeafTreePublicKey extends app.crypto.Logger2 implements EncodingBuilder.Encodable {
    public byte[] encoded;

    @Override public byte[] getEncoded() { return encoded; }
}
