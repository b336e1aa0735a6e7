// Stand-in for a renamed BouncyCastle ASN.1 encodable value, used by app/util3/AppUtils.kt and crypto/cert/extensions.
package A2;

public class j0_2 {
}
