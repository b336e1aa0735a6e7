package crypto.cert.extensions;

import A2.F0_2;
import A2.L0_2;
import A2.U0_2;
import A2.d1_2;
import A2.j0_2;
import A2.l0_2;

public final class ExtendedKeyAlgorithmInfo extends L0_2 {

    public final F0_2 version;
    public final int type;
    public final R3.A_2 extension;

    public ExtendedKeyAlgorithmInfo(int type, R3.A_2 extension) {
        super();
        // Version is always 0 for objects built from parts.
        this.version = new F0_2(0L);
        this.type = type;
        this.extension = extension;
    }

    public ExtendedKeyAlgorithmInfo(A2.H_2 sequence) {
        super();
        this.version = F0_2.K(sequence.M(0));
        // The type is read as an int and written back by e() as an integer.
        this.type = F0_2.K(sequence.M(1)).N();
        this.extension = R3.A_2.B(sequence.M(2));
    }

    /**
     * Returns the same object when it already has this type, and null for null input. Otherwise it
     * parses a three-element sequence: version, type, extension.
     */
    public static ExtendedKeyAlgorithmInfo getInstance(j0_2 value) {
        ExtendedKeyAlgorithmInfo result;
        if (value instanceof ExtendedKeyAlgorithmInfo) {
            result = (ExtendedKeyAlgorithmInfo) value;
        } else {
            ExtendedKeyAlgorithmInfo created;
            if (value != null) {
                created = new ExtendedKeyAlgorithmInfo(A2.H_2.L(value));
                result = created;
            } else {
                created = null;
                result = created;
            }
        }

        return result;
    }

    @Override
    public final d1_2 e() {
        final l0_2 values = new l0_2();
        values.A(this.version);
        values.A(new F0_2(this.type));
        values.A(this.extension);
        return new U0_2(values);
    }
}
