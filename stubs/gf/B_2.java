// Stand-in for renamed BouncyCastle McEliece private key parameters, used by app/util3/AppUtils.kt.
package gf;

public class B_2 extends Dh.x_2 {
    public Object E;
    public int F, G;
    public byte[] H, I;
    public Object J;
}
