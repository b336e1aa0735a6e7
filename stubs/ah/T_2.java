// Stand-in for a renamed BouncyCastle XMSS address, used by app/util3/AppUtils.kt.
package ah;

public abstract class T_2 {
    /** The 32-byte form of the address. */
    public abstract byte[] A();
}
