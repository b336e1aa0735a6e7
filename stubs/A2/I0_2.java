// Stand-in for a renamed BouncyCastle DER octet string, used by app/util3/AppUtils.kt.
package A2;

public class I0_2 extends V0_2 {
    public I0_2(byte[] octets) { super(octets); }
}
