// Stand-in for AdSessionContext, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package adsession;

public class AdSessionContext {
    public adsession.AdSessionKind kind;
    public AdSessionContext() {}
}
