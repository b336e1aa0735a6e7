// Stand-in for a renamed BouncyCastle XMSS private key structure, used by app/util3/AppUtils.kt.
package Le;

public class M_2 {
    public final int index, maxIndex;
    public final byte[] secretKeySeed, secretKeyPRF, publicSeed, root, bdsState;

    public M_2(int index, byte[] secretKeySeed, byte[] secretKeyPRF, byte[] publicSeed, byte[] root, byte[] bdsState) {
        this(index, secretKeySeed, secretKeyPRF, publicSeed, root, bdsState, -1);
    }

    public M_2(int index, byte[] secretKeySeed, byte[] secretKeyPRF, byte[] publicSeed, byte[] root, byte[] bdsState,
               int maxIndex) {
        this.index = index;
        this.secretKeySeed = secretKeySeed;
        this.secretKeyPRF = secretKeyPRF;
        this.publicSeed = publicSeed;
        this.root = root;
        this.bdsState = bdsState;
        this.maxIndex = maxIndex;
    }
}
