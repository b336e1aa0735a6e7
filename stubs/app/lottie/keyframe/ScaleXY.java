// Stand-in for a renamed Lottie scale pair, used by app/json3/JsonUtils.kt.
package app.lottie.keyframe;

public class ScaleXY {
    public final float scaleX, scaleY;

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
