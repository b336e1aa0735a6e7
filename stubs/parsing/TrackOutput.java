// Stand-in for TrackOutput, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package parsing;

public class TrackOutput {
    public TrackOutput() {}
    public void sampleData(media.BitReader a0, int a1) {}
    public void sampleMetadata(long a0, int a1, int a2, int a3, Object a4) {}
}
