// Stand-in for a renamed Lottie animatable layer transform, used by app/json3/JsonUtils.kt.
package app.lottie.animatable;

public class AnimatableTransform {
    /**
     * Untyped here; Lottie gives each field its own animatable value type.
     */
    public final Object anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle;

    public AnimatableTransform(Object anchorPoint, Object position, Object scale, Object rotation, Object opacity,
                               Object startOpacity, Object endOpacity, Object skew, Object skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }
}
