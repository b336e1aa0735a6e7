// Stand-in for BlockReader, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package apksig;

public class BlockReader {
    public static int VERSION;
    public BlockReader() {}
    public static apksig.BlockData read(apksig.ApkFile a0, apksig.ReadOptions a1) { return null; }
}
