// Stand-in for renamed BouncyCastle NewHope private key parameters, used by app/util3/AppUtils.kt.
package wf;

public class A_2 extends Dh.x_2 {
    public short[] E;
}
