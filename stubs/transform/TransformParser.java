// Stand-in for TransformParser, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package transform;

public class TransformParser {
    public TransformParser() {}
    public static animatable.TransformHolder parse(android.util.JsonReader a0, com.bytedance.adsdk.LD.r_2 a1) { return null; }
}
