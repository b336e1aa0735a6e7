// Stand-in for ResourceTypes, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package resource;

public class ResourceTypes {
    public static java.util.Set imageTypes = new java.util.HashSet(java.util.Arrays.asList("image/gif", "image/jpeg", "image/jpg", "image/png", "image/bmp"));
    public static java.util.Set extraTypes = new java.util.HashSet(java.util.Arrays.asList("application/x-javascript", "text/javascript"));
    public ResourceTypes() {}
    public static android.graphics.Point resolvePoint(android.content.Context a0, int a1, int a2, app.vast.IconAlignment a3) { float d = a0.getResources().getDisplayMetrics().density; return new android.graphics.Point(Math.round(a1 * d), Math.round(a2 * d)); }
}
