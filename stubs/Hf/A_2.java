// Stand-in for renamed BouncyCastle SPHINCS private key parameters, used by app/util3/AppUtils.kt.
package Hf;

public class A_2 extends Dh.x_2 {
    public Object E;
    public byte[] F;
}
