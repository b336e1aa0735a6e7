// Stand-in for a renamed BouncyCastle ASN.1 primitive, used by app/util3/AppUtils.kt.
package A2;

public class d1_2 extends L0_2 {
    /** A primitive is its own ASN.1 form. */
    @Override public d1_2 e() { return this; }
}
