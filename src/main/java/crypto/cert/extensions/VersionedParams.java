package crypto.cert.extensions;

import A2.F0_2;
import A2.I0_2;
import A2.L0_2;
import A2.U0_2;
import A2.V0_2;
import A2.d1_2;
import A2.l0_2;

public final class VersionedParams extends L0_2 {

    public int primary;
    public int secondary;
    public byte[] keyBytes;
    public byte[] dataBytes;
    public byte[] extraBytes;
    public R3.A_2 attributes;

    public VersionedParams() {
        super();
    }

    public VersionedParams(int primary, int secondary, M.B_2 keyBlock, M.E_2 dataBlock, M.D_2 extraBlock, R3.A_2 attributes) {
        super();
        this.primary = primary;
        this.secondary = secondary;
        // The byte arrays are taken from the blocks once, at construction.
        keyBytes = keyBlock.A();
        dataBytes = dataBlock.E();
        extraBytes = extraBlock.A();
        this.attributes = attributes;
    }

    /**
     * Reads six elements by position: two integers, three byte strings, then the attributes. Null
     * input gives null. The order must match e().
     */
    public static VersionedParams fromSequence(d1_2 primitive) {
        if (primitive != null) {
            A2.H_2 sequence = A2.H_2.L(primitive);
            VersionedParams params = new VersionedParams();
            params.primary = ((F0_2) sequence.M(0)).N();
            params.secondary = ((F0_2) sequence.M(1)).N();
            params.keyBytes = ((V0_2) sequence.M(2)).A;
            params.dataBytes = ((V0_2) sequence.M(3)).A;
            params.extraBytes = ((V0_2) sequence.M(4)).A;
            params.attributes = R3.A_2.B(sequence.M(5));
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
        values.A(this.attributes);
        return new U0_2(values);
    }

}
