// Stand-in for a renamed BouncyCastle ASN.1 set (a private key's attributes), used by app/util3/AppUtils.kt.
package A2;

public class K_2 {
    public final java.util.List<Object> A = new java.util.ArrayList<>();
}
