// Stand-in for Variance, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public enum Variance {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE;
}
