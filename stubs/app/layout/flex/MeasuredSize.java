// Stand-in for the Pangle SDK dynamic-layout measured size (renamed by the shrinker).
package app.layout.flex;

public class MeasuredSize {
    public float width;
    public float height;

    public MeasuredSize() {}

    public MeasuredSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
