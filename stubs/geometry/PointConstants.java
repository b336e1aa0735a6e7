// Stand-in for a shrunk geometry constants holder: the origin point.
package geometry;

public final class PointConstants {
    public static final android.graphics.PointF ORIGIN = new android.graphics.PointF(0f, 0f);
}
