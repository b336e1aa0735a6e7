package crypto.cert.extensions;

import A2.F0_2;
import A2.I0_2;
import A2.L0_2;
import A2.U0_2;
import A2.V0_2;
import A2.d1_2;
import A2.l0_2;

public final class CompactParams extends L0_2 {

    public final int primary;
    public final int secondary;
    public final M.A_2 keyMaterial;
    public final R3.A_2 attributes;

    public CompactParams(int primary, int secondary, M.A_2 keyMaterial, R3.A_2 attributes) {
        super();
        this.primary = primary;
        this.secondary = secondary;
        // Builds a new instance from keyMaterial.C() instead of keeping the passed object.
        this.keyMaterial = new M.A_2(keyMaterial.C());
        this.attributes = attributes;
    }

    /**
     * Element order is two integers, the key bytes, then the attributes. It must match e().
     */
    public CompactParams(A2.H_2 sequence) {
        super();
        final int firstValue = ((F0_2) sequence.M(0)).N();
        this.primary = firstValue;
        final int secondValue = ((F0_2) sequence.M(1)).N();
        this.secondary = secondValue;
        this.keyMaterial = new M.A_2(((V0_2) sequence.M(2)).A);
        this.attributes = R3.A_2.B(sequence.M(3));
    }

    @Override
    public final d1_2 e() {
        final l0_2 values = new l0_2();
        values.A(new F0_2(this.primary));
        values.A(new F0_2(this.secondary));
        values.A(new I0_2(this.keyMaterial.C()));
        values.A(this.attributes);
        return new U0_2(values);
    }
}
