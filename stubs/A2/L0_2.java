// Stand-in for a renamed BouncyCastle ASN.1 object (the base of the key parameter classes), used by app/util3/AppUtils.kt.
package A2;

public abstract class L0_2 extends j0_2 {
    /** The ASN.1 form of the object. */
    public abstract d1_2 e();
}
