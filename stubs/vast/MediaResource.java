// Stand-in for MediaResource, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package vast;

public class MediaResource {
    public app.vast.IconAlignment resourceType;
    public String resource;
    public app.vast.CreativeType creativeType;
    public MediaResource() {}
    public MediaResource(String a0, app.vast.CreativeType a1, app.vast.IconAlignment a2) { this.resource = a0; this.creativeType = a1; this.resourceType = a2; }
}
