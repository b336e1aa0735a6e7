// Stand-in for AnimatableTextProperties, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package animatable;

public class AnimatableTextProperties {
    public AnimatableTextProperties() {}
    public AnimatableTextProperties(animatable.AnimatableColor a0, animatable.AnimatableColor a1, animatable.AnimatableScalar a2, animatable.AnimatableScalar a3) {}
    public AnimatableTextProperties(Object a0, Object a1, Object a2, Object a3) {}
}
