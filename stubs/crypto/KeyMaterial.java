// Stand-in for KeyMaterial, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package crypto;

public class KeyMaterial {
    public String firstPart;
    public String secondPart;
    public String thirdPart;
    public String salt;
    public int keyLength;
    public int iterationCount;
    public String algorithm;
    public KeyMaterial() {}
}
