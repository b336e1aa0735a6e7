// Stand-in for a renamed BouncyCastle McEliece private key structure, used by app/util3/AppUtils.kt.
package Le;

public class A_2 {
    public final int n, k;
    public final byte[] field, goppaPoly;
    public final Object permutation, digest;

    public A_2(int n, int k, byte[] field, byte[] goppaPoly, Object permutation, Object digest) {
        this.n = n;
        this.k = k;
        this.field = field;
        this.goppaPoly = goppaPoly;
        this.permutation = permutation;
        this.digest = digest;
    }
}
