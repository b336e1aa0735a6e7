// Stand-in for PathSegment, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package vector;

public class PathSegment implements vector.PathDataNode {
    public char type;
    public float[] params = new float[0];
    public PathSegment() {}
    public PathSegment(float[] a0, char a1) { this.params = a0; this.type = a1; }
    public static Object drawArc(android.graphics.Path a0, float a1, float a2, float a3, float a4, float a5, float a6, float a7, boolean a8, boolean a9) { return null; }
}
