// Stand-in for renamed BouncyCastle McEliece public key parameters, used by app/util3/AppUtils.kt.
package app.codecrypto;

public class CodePublicParams extends app.crypto.Logger2 {
    public int n, t;
    public M.A_2 matrix;
    public Object digest;
}
