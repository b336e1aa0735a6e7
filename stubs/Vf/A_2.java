// Stand-in for a renamed BouncyCastle Rainbow signature layer (its coefficient tables), read by crypto/cert/extensions/KeyBundle.java.
package Vf;

public class A_2 {
    /** The alpha and beta coefficient tables, the gamma rows and the eta coefficients. */
    public short[][][] D, E;
    public short[][] F;
    public short[] G;
}
