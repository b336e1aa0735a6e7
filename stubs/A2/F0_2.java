// Stand-in for a renamed BouncyCastle ASN.1 integer, used by app/util3/AppUtils.kt and crypto/cert/extensions.
package A2;

public class F0_2 extends d1_2 {
    private final long value;

    public F0_2(long value) { this.value = value; }

    /** The integer itself, or null for null; anything else is no integer. */
    public static F0_2 K(Object o) {
        if (o == null || o instanceof F0_2) return (F0_2) o;
        throw new IllegalArgumentException("not an integer: " + o.getClass().getName());
    }

    /** The value as an int; ArithmeticException when it does not fit. */
    public int N() { return Math.toIntExact(value); }
}
