/*
 * Holds two control points and a vertex that describe one curve segment.
 */
package ui.textlayout;

import android.graphics.PointF;

public final class CurveSegment {

    final public PointF control1, control2;

    final public PointF vertex;

    /**
     * The given PointF references are stored, not copied, so later changes by the caller show
     * through here.
     */
    public CurveSegment(PointF control1, PointF control2, PointF vertex) {
        this.control1 = control1;
        this.control2 = control2;
        this.vertex = vertex;
    }

    /**
     * Starts with three fresh points at 0,0 that callers can fill in place.
     */
    public CurveSegment() {
        this.control1 = new PointF();
        this.control2 = new PointF();
        this.vertex = new PointF();
    }

    @Override
    public String toString() {
        // Prints the vertex first with two decimals, for example "v=1.00,2.00 cp1=0.50,0.00
        // cp2=0.00,0.50".
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
            vertex.x, vertex.y, control1.x, control1.y, control2.x, control2.y
        );
    }
}
