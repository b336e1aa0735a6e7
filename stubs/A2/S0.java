// Stand-in for a renamed BouncyCastle ASN.1 object identifier, used by app/util3/AppUtils.kt.
package A2;

public class S0 extends d1_2 {
    public final String id;

    public S0(String id) { this.id = id; }

    /** A child of the parent identifier. */
    public S0(S0 parent, String branch) { this(parent.id + "." + branch); }

    @Override public boolean equals(Object o) { return o instanceof S0 && ((S0) o).id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return id; }
}
