// Stand-in for app.math.GaloisMath, a QR code library's Galois field helpers (bundled copy, renamed); only the members the bundled code calls.
package app.math;

public class GaloisMath {
    /** The product of a and b in GF(2^m) reduced by the primitive polynomial. */
    public static int gfMultiply(int a, int b, int primitive) { int top = Integer.highestOneBit(primitive); int result = 0; while (b != 0) { if ((b & 1) != 0) result ^= a; b >>>= 1; a <<= 1; if ((a & top) != 0) a ^= primitive; } return result; }
}
