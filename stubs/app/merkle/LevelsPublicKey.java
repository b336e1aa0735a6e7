// Stand-in for renamed BouncyCastle HSS public key parameters, used by app/util3/AppUtils.kt.
package app.merkle;

public class LevelsPublicKey extends app.crypto.Logger2 {
    public int levels;
    public LeafTreePublicKey topKey;
}
