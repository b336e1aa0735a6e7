/*
 * Holds a mutable pair of float dimensions and prints them as width x height, for example 3.0x4.0.
 */
package animation.keyframe;

public final class FloatSize {
    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    public float width;
    public float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
