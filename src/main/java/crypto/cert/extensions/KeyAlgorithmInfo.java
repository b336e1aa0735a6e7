package crypto.cert.extensions;

import A2.F0_2;
import A2.L0_2;
import A2.U0_2;
import A2.d1_2;
import A2.j0_2;
import A2.l0_2;

public final class KeyAlgorithmInfo extends L0_2 {

    public final F0_2 version;
    public final R3.A_2 extension;

    public KeyAlgorithmInfo(A2.H_2 sequence) {
        super();
        version = F0_2.K(sequence.M(0));
        extension = R3.A_2.B(sequence.M(1));
    }

    public KeyAlgorithmInfo(R3.A_2 extension) {
        super();
        // Version is always 0 for objects built from an extension.
        version = new F0_2(0L);
        this.extension = extension;
    }

    /**
     * Returns the same object when it already has this type, and null for null input. Otherwise it
     * parses the value as a two-element sequence.
     */
    public static final KeyAlgorithmInfo getInstance(j0_2 value) {
        KeyAlgorithmInfo result;
        if (value instanceof KeyAlgorithmInfo) {
            result = (KeyAlgorithmInfo) value;
        } else {
            result = value != null ? new KeyAlgorithmInfo(A2.H_2.L(value)) : null;
        }

        return result;
    }

    @Override
    public final d1_2 e() {
        l0_2 values = new l0_2();
        values.A(version);
        values.A(extension);
        return new U0_2(values);
    }
}
