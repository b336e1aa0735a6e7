// Stand-in for VastResult, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package vastcore;

public class VastResult {
    public int errorCode;
    public int redirectCount;
    public boolean noImpressions;
    public VastResult() {}
}
