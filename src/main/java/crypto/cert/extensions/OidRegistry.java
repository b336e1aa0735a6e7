package crypto.cert.extensions;

import A2.S0;

public interface OidRegistry {

    /**
     * Interface fields are initialised in declaration order. BASE_OID must stay above PARAMS_OID
     * because initParams reads it.
     */
    S0 BASE_OID = new S0("1.3.6.1.4.1.8301.3.1.3.5.3.2");
    S0 PARAMS_OID = initParams();

    // Builds the child identifiers before returning the parameters identifier
    static S0 initParams() {
        new S0(BASE_OID, "1");
        new S0(BASE_OID, "2");
        new S0(BASE_OID, "3");
        new S0(BASE_OID, "4");
        new S0(BASE_OID, "5");
        final S0 parent = new S0("1.3.6.1.4.1.8301.3.1.3.3");
        new S0(parent, "1");
        new S0(parent, "2");
        new S0(parent, "3");
        new S0(parent, "4");
        new S0(parent, "5");
        return new S0("1.3.6.1.4.1.8301.3.1.3.4.1");
    }

    S0 KEY_OID = new S0("1.3.6.1.4.1.8301.3.1.3.4.2");
    /**
     * This value is whatever initKeySet returns, not something derived from KEY_OID.
     */
    S0 KEY_OID_SET = initKeySet();

    static S0 initKeySet() {
        new S0("1.3.6.1.4.1.8301.3.1.3.4.2.1");
        new S0("1.3.6.1.4.1.8301.3.1.3.4.2.2");
        new S0("1.3.6.1.4.1.8301.3.1.3.4.2.3");
        return M2.A_2.F;
    }

    S0 ALG_OID = M2.A_2.E;
    S0 ALG_OID_EXT = M2.A_2.G;
    S0 SIGNATURE_OID = M2.A_2.A;
    S0 HASH_OID = M2.A_2.C;
    S0 ENCRYPT_OID = M2.A_2.D;

    // Algorithms of the public key formats that AppUtils.toKeyInfo writes.
    S0 hashTree = new S0("1.3.6.1.4.1.8301.3.1.3.2");
    S0 rawKey = new S0("1.3.6.1.4.1.8301.3.1.3.4.3");
    S0 tree = new S0("1.3.6.1.4.1.22554.2.2");
    S0 multiTree = new S0("1.3.6.1.4.1.22554.2.3");
    S0 code = KEY_OID;
}
