// Stand-in for a renamed BouncyCastle ASN.1 sequence, used by app/util3/AppUtils.kt and crypto/cert/extensions.
package A2;

public class H_2 extends d1_2 {
    private final j0_2[] elements;

    public H_2(l0_2 values) { this.elements = values.elements.toArray(new j0_2[0]); }

    /** The sequence itself, the sequence form of an ASN.1 object, or null for null. */
    public static H_2 L(Object o) {
        if (o == null || o instanceof H_2) return (H_2) o;
        if (o instanceof L0_2 && ((L0_2) o).e() instanceof H_2) return (H_2) ((L0_2) o).e();
        throw new IllegalArgumentException("not a sequence: " + o.getClass().getName());
    }

    /** The element at the index. */
    public j0_2 M(int index) { return elements[index]; }

    public int size() { return elements.length; }
}
