// Stand-in for renamed BouncyCastle vendor object identifiers for the XMSS key formats, used by app/util3/AppUtils.kt.
package app.util3;

public final class VendorIds {
    /** The identifiers; set where the identifiers are registered. */
    public static A2.S0 tree, multiTree;
}
