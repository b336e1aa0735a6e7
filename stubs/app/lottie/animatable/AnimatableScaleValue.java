// Stand-in for a renamed Lottie animatable scale, used by app/json3/JsonUtils.kt.
package app.lottie.animatable;

public class AnimatableScaleValue extends animatable.AnimatableValue {
    public AnimatableScaleValue(java.util.List keyframes) { super(keyframes); }
}
