// Stand-in for AnimatableValueHolder, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package animatable;

public class AnimatableValueHolder {
    public AnimatableValueHolder() {}
    public AnimatableValueHolder(Object a0) {}
}
