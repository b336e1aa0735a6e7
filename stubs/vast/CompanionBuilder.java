// Stand-in for CompanionBuilder, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package vast;

public class CompanionBuilder {
    public String resource;
    public float bestScore;
    public app.vast.CreativeType creativeType;
    public app.vast.IconAlignment resourceType;
    public java.util.ArrayList clickTrackings = new java.util.ArrayList();
    public java.util.ArrayList trackingEvents = new java.util.ArrayList();
    public String clickThrough;
    public CompanionBuilder() {}
}
