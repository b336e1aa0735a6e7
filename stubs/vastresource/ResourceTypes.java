// Stand-in for ResourceTypes, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package vastresource;

public class ResourceTypes {
    public static java.util.Set IMAGE_TYPES = new java.util.HashSet(java.util.Arrays.asList("image/gif", "image/jpeg", "image/jpg", "image/png", "image/bmp"));
    public static java.util.Set SCRIPT_TYPES = new java.util.HashSet(java.util.Arrays.asList("application/x-javascript", "text/javascript"));
    public ResourceTypes() {}
    public boolean contains(String a0) { return false; }
}
