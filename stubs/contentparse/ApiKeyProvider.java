// Stand-in for ApiKeyProvider, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package contentparse;

public class ApiKeyProvider {
    public ApiKeyProvider() {}
    public static content.ShapeModel parseContent(android.util.JsonReader a0, com.bytedance.adsdk.LD.r_2 a1) { return null; }
}
