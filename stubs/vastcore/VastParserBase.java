// Stand-in for VastParserBase, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package vastcore;

public class VastParserBase {
    public int errorCode;
    public android.content.Context context;
    public double aspectRatio;
    public int targetWidth;
    public int redirectCount;
    public vastcore.VastResult result;
    public int targetHeight;
    public VastParserBase() {}
    public VastParserBase(android.content.Context a0, int a1, int a2) { this.context = a0; this.targetWidth = a1; this.targetHeight = a2; this.aspectRatio = a2 > 0 ? (double) a1 / a2 : 0; }
}
