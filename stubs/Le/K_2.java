// Stand-in for a renamed BouncyCastle XMSS^MT private key structure, used by app/util3/AppUtils.kt.
package Le;

/**
 * Unlike BouncyCastle's XMSSMTPrivateKey, which is an ASN1Object, this stub only holds the fields
 * and has no ASN.1 encoding or parsing.
 */
public class K_2 {
    public final long index, maxIndex;
    public final byte[] secretKeySeed, secretKeyPRF, publicSeed, root, bdsState;

    public K_2(long index, byte[] secretKeySeed, byte[] secretKeyPRF, byte[] publicSeed, byte[] root, byte[] bdsState) {
        this(index, secretKeySeed, secretKeyPRF, publicSeed, root, bdsState, -1);
    }

    public K_2(long index, byte[] secretKeySeed, byte[] secretKeyPRF, byte[] publicSeed, byte[] root, byte[] bdsState,
               long maxIndex) {
        this.index = index;
        this.secretKeySeed = secretKeySeed;
        this.secretKeyPRF = secretKeyPRF;
        this.publicSeed = publicSeed;
        this.root = root;
        this.bdsState = bdsState;
        this.maxIndex = maxIndex;
    }
}
