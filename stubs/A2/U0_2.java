// Stand-in for a renamed BouncyCastle DER sequence, used by crypto/cert/extensions.
package A2;

public class U0_2 extends H_2 {
    public U0_2(l0_2 values) { super(values); }
}
