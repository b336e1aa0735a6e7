// Stand-in for BlockReader, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package parsing;

public class BlockReader {
    public static int PREFIX_LENGTH;
    public BlockReader() {}
    public static java.nio.ByteBuffer slice(int a0, java.nio.ByteBuffer a1) { return null; }
}
