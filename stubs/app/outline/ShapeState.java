// Stand-in for Material Components' ShapeAppearanceModel (renamed by the shrinker): four corner treatments and sizes.
package app.outline;

import android.graphics.RectF;

public class ShapeState {
    public Object leftShape = new ClipShape();
    public Object topShape = new ClipShape();
    public Object rightShape = new ClipShape();
    public Object bottomShape = new ClipShape();
    public CornerGap leftGap = new CornerGap(0);
    public CornerGap topGap = new CornerGap(0);
    public CornerGap rightGap = new CornerGap(0);
    public CornerGap bottomGap = new CornerGap(0);

    /** True when every corner is rounded with one size, so the bounds clip as a round rect. */
    public boolean contains(RectF bounds) {
        float size = leftGap.measure(bounds);
        return leftShape instanceof ClipShape && topShape instanceof ClipShape && rightShape instanceof ClipShape
                && bottomShape instanceof ClipShape && topGap.measure(bounds) == size
                && rightGap.measure(bounds) == size && bottomGap.measure(bounds) == size;
    }

    /** A fixed corner size (Material's AbsoluteCornerSize). */
    public static class CornerGap {
        public final float size;

        public CornerGap(float size) {
            this.size = size;
        }

        public float measure(RectF bounds) {
            return size;
        }
    }
}
