// Stand-in for a renamed BouncyCastle ASN.1 encodable vector (the elements of a sequence being built), used by crypto/cert/extensions.
package A2;

public class l0_2 {
    final java.util.List<j0_2> elements = new java.util.ArrayList<>();

    /** Appends an element; null is refused. */
    public void A(j0_2 element) {
        if (element == null) throw new NullPointerException("'element' cannot be null");
        elements.add(element);
    }
}
