// Stand-in for DropShadowEffect, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package lottieparse;

public class DropShadowEffect {
    public animatable.AnimatableScalar distance;
    public animatable.AnimatableScalar opacity;
    public animatable.AnimatableScalar direction;
    public animatable.AnimatableColor color;
    public animatable.AnimatableScalar softness;
    public DropShadowEffect() {}
    public DropShadowEffect(animatable.AnimatableColor a0, animatable.AnimatableScalar a1, animatable.AnimatableScalar a2, animatable.AnimatableScalar a3, animatable.AnimatableScalar a4) {}
}
