// Stand-in for AnimatableScalar, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package animatable;

public class AnimatableScalar extends AnimatableValue {
    public AnimatableScalar() { super(new java.util.ArrayList()); }
    public AnimatableScalar(java.util.List keyframes) { super(keyframes); }
}
