/*
 * Interface of ASN.1 object identifier constants. Interface fields initialise in declaration
 * order, so BASE_OID exists before initParams branches from it, and KEY_OID exists before code
 * refers to it. Several constants are taken from fields of M2.A_2 rather than built here.
 */
package crypto.cert.extensions;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidRegistry {

    ASN1ObjectIdentifier BASE_OID = new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.5.3.2");
    ASN1ObjectIdentifier PARAMS_OID = initParams();

    // Builds the child identifiers before returning the parameters identifier
    static ASN1ObjectIdentifier initParams() {
        // branch appends one arc, so BASE_OID.branch("1") names 1.3.6.1.4.1.8301.3.1.3.5.3.2.1.
        BASE_OID.branch("1");
        BASE_OID.branch("2");
        BASE_OID.branch("3");
        BASE_OID.branch("4");
        BASE_OID.branch("5");
        final ASN1ObjectIdentifier parent = new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.3");
        parent.branch("1");
        parent.branch("2");
        parent.branch("3");
        parent.branch("4");
        parent.branch("5");
        return new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.1");
    }

    ASN1ObjectIdentifier KEY_OID = new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2");
    ASN1ObjectIdentifier KEY_OID_SET = initKeySet();

    /**
     * The value this returns, and so the value of KEY_OID_SET, is M2.A_2.F.
     */
    static ASN1ObjectIdentifier initKeySet() {
        new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.1");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.2");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.3");
        return M2.A_2.F;
    }

    ASN1ObjectIdentifier ALG_OID = M2.A_2.E;
    ASN1ObjectIdentifier ALG_OID_EXT = M2.A_2.G;
    ASN1ObjectIdentifier SIGNATURE_OID = M2.A_2.A;
    ASN1ObjectIdentifier HASH_OID = M2.A_2.C;
    ASN1ObjectIdentifier ENCRYPT_OID = M2.A_2.D;

    // Algorithms of the public key formats that AppUtils.toKeyInfo writes.
    ASN1ObjectIdentifier hashTree = new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.2");
    ASN1ObjectIdentifier rawKey = new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.3");
    ASN1ObjectIdentifier tree = new ASN1ObjectIdentifier("1.3.6.1.4.1.22554.2.2");
    ASN1ObjectIdentifier multiTree = new ASN1ObjectIdentifier("1.3.6.1.4.1.22554.2.3");
    /**
     * code is the same object as KEY_OID, so comparisons against either one give the same result.
     */
    ASN1ObjectIdentifier code = KEY_OID;
}
