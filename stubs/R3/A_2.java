// Stand-in for a renamed BouncyCastle algorithm identifier, used by app/util3/AppUtils.kt.
package R3;

public class A_2 extends A2.L0_2 {
    public final A2.S0 A;
    public final Object B;

    public A_2(A2.S0 algorithm) { this(algorithm, null); }

    public A_2(A2.S0 algorithm, Object parameters) {
        this.A = algorithm;
        this.B = parameters;
    }

    /** The identifier itself, or one read from a sequence of the algorithm and its optional parameters; null for null. */
    public static A_2 B(Object o) {
        if (o == null || o instanceof A_2) return (A_2) o;
        A2.H_2 sequence = A2.H_2.L(o);
        if (sequence.size() < 1 || sequence.size() > 2) throw new IllegalArgumentException("bad sequence size: " + sequence.size());
        return new A_2((A2.S0) sequence.M(0), sequence.size() > 1 ? sequence.M(1) : null);
    }

    /** The algorithm, then the parameters when there are any (they must be ASN.1 encodable). */
    @Override public A2.d1_2 e() {
        A2.l0_2 values = new A2.l0_2();
        values.A(A);
        if (B != null) values.A((A2.j0_2) B);
        return new A2.U0_2(values);
    }
}
