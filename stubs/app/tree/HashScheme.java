// Stand-in for a renamed BouncyCastle WOTS+ instance, used by app/util3/AppUtils.kt.
package app.tree;

public class HashScheme extends ah.O_2 {
    public Params params = new Params();

    /** The chain count. */
    public static class Params {
        public int length;
    }
}
