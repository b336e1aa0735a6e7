// Stand-in for app.codec.ReedSolomonCode, a QR code library's polynomial over a Galois field (bundled copy, renamed); only the members the bundled code calls.
package app.codec;

public class ReedSolomonCode {
    public final GaloisField field;
    public final int[] coefficients;
    public final int degree;
    public ReedSolomonCode(GaloisField field, int[] coefficients) { this.field = field; this.coefficients = coefficients; this.degree = coefficients.length - 1; }
    public int getCoefficient(int index) { return index >= 0 && index < coefficients.length ? coefficients[index] : 0; }
}
