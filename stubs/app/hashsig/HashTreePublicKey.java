// Stand-in for renamed BouncyCastle SPHINCS public key parameters, used by app/util3/AppUtils.kt.
package app.hashsig;

public class HashTreePublicKey extends app.crypto.Logger2 {
    public Object treeDigest;
    public byte[] keyData;
}
