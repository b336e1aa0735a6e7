package crypto.cert.extensions;

import A2.F0_2;
import A2.I0_2;
import A2.L0_2;
import A2.S0;
import A2.U0_2;
import A2.d1_2;
import A2.l0_2;

public final class SignedBundle extends L0_2  {

    public F0_2 version;
    public S0 algorithm;
    public F0_2 serial;
    public byte[][] certs;
    public byte[][] crls;
    public byte[] signature;

    public SignedBundle() {
        super();
    }

    @Override
    public final d1_2 e() {
        final l0_2 values = new l0_2();
        // Writes version when it is set, otherwise the algorithm. The outer sequence holds five
        // elements: header, serial, certs, crls and signature.
        values.A(version != null ? version : algorithm);
        values.A(serial);
        l0_2 group = new l0_2();

        int index;
        // certs and crls must be non-null. An empty array writes an empty sequence.
        for (index = 0; index < this.certs.length; ++index) {
            group.A(new I0_2(this.certs[index]));
        }

        values.A(new U0_2(group));
        group = new l0_2();

        for (index = 0; index < this.crls.length; ++index) {
            group.A(new I0_2(this.crls[index]));
        }

        values.A(new U0_2(group));
        group = new l0_2();
        group.A(new I0_2(this.signature));
        values.A(new U0_2(group));
        return new U0_2(values);
    }
}
