// Stand-in for renamed BouncyCastle qTESLA public key parameters, used by app/util3/AppUtils.kt.
package app.lattice;

public class CategoryPublicKey extends app.crypto.Logger2 {
    public int category;
    public byte[] publicData;
}
