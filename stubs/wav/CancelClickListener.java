// Stand-in for CancelClickListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package wav;

public class CancelClickListener {
    public int id;
    public long size;
    public CancelClickListener() {}
    public static wav.CancelClickListener read(extractor.ExtractorInput a0, common.BitReader a1) throws java.io.IOException { return null; }
}
