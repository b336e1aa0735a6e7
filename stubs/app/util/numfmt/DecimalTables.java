// Stand-in for the Schubfach tables of a double-to-decimal library (MathUtils, renamed by the shrinker); the table is computed, not listed.
package app.util.numfmt;

import java.math.BigInteger;

public final class DecimalTables {
    /** 10^0 .. 10^18. */
    public static final long[] POW10 = new long[19];
    /**
     * For k in [-324, 292], at (k + 324) * 2: 10^-k = beta 2^r with 2^125 <= beta < 2^126,
     * g = floor(beta) + 1, stored as g >> 63 then g mod 2^63.
     */
    public static final long[] TABLE = new long[(292 + 324 + 1) * 2];

    static {
        POW10[0] = 1;
        for (int i = 1; i < POW10.length; i++) POW10[i] = POW10[i - 1] * 10;
        BigInteger low63 = BigInteger.ONE.shiftLeft(63).subtract(BigInteger.ONE);
        for (int k = -324; k <= 292; k++) {
            int e = -k;
            BigInteger beta;
            if (e >= 0) {
                BigInteger p = BigInteger.TEN.pow(e);
                int r = p.bitLength() - 126;
                beta = r >= 0 ? p.shiftRight(r) : p.shiftLeft(-r);
            } else {
                BigInteger q = BigInteger.TEN.pow(-e);
                beta = BigInteger.ONE.shiftLeft(125 + q.bitLength()).divide(q);
                if (beta.bitLength() > 126) beta = beta.shiftRight(1);
            }
            BigInteger g = beta.add(BigInteger.ONE);
            TABLE[(k + 324) << 1] = g.shiftRight(63).longValue();
            TABLE[(k + 324) << 1 | 1] = g.and(low63).longValue();
        }
    }

    /** The high 64 bits of the 128-bit product (operands are non-negative here). */
    public static long mulHigh(long x, long y) {
        return Math.multiplyHigh(x, y);
    }
}
