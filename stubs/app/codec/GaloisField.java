// Stand-in for app.codec.GaloisField, a QR code library's Galois field (bundled copy, renamed): GF(2^degree) by its primitive polynomial; only the members the bundled code calls.
package app.codec;

public class GaloisField {
    public final int degree;
    public final int generator;
    public GaloisField(int degree, int generator) { this.degree = degree; this.generator = generator; }
    /** The power of 2 (the field's generator element) that gives the value. */
    public int toLog(int value) { if (value == 0) throw new IllegalArgumentException(); int power = 1; for (int i = 0; i < (1 << degree) - 1; i++) { if (power == value) return i; power = app.math.GaloisMath.gfMultiply(power, 2, generator); } throw new IllegalArgumentException(); }
}
