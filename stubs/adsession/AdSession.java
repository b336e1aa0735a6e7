// Stand-in for AdSession, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package adsession;

public class AdSession {
    public boolean started;
    public boolean finished;
    public adsession.AdSessionContext context;
    public AdSession() {}
}
