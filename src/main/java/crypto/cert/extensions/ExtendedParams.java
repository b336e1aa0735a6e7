package crypto.cert.extensions;

import A2.F0_2;
import A2.I0_2;
import A2.L0_2;
import A2.U0_2;
import A2.V0_2;
import A2.d1_2;
import A2.l0_2;

public final class ExtendedParams extends L0_2 {

    public int primary;
    public int secondary;
    public byte[] keyBytes;
    public byte[] dataBytes;
    public byte[] extraBytes;
    public byte[] attributes;
    public byte[] signature;

    /**
     * Reads seven elements by position. Unlike VersionedParams, attributes and signature here are
     * raw byte strings. Null input gives null.
     */
    public static ExtendedParams fromSequence(d1_2 primitive) {
        if (primitive != null) {
            A2.H_2 sequence = A2.H_2.L(primitive);
            ExtendedParams params = new ExtendedParams();
            params.primary = ((F0_2) sequence.M(0)).N();
            params.secondary = ((F0_2) sequence.M(1)).N();
            params.keyBytes = ((V0_2) sequence.M(2)).A;
            params.dataBytes = ((V0_2) sequence.M(3)).A;
            params.extraBytes = ((V0_2) sequence.M(4)).A;
            params.attributes = ((V0_2) sequence.M(5)).A;
            params.signature = ((V0_2) sequence.M(6)).A;
            return params;
        } else {
            return null;
        }
    }

    @Override
    public final d1_2 e() {
        final l0_2 values = new l0_2();
        values.A(new F0_2(this.primary));
        values.A(new F0_2(this.secondary));
        values.A(new I0_2(this.keyBytes));
        values.A(new I0_2(this.dataBytes));
        values.A(new I0_2(this.extraBytes));
        values.A(new I0_2(this.attributes));
        values.A(new I0_2(this.signature));
        return new U0_2(values);
    }
}
