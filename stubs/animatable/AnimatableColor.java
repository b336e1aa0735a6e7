// Stand-in for AnimatableColor, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package animatable;

public class AnimatableColor extends AnimatableValue {
    public AnimatableColor() { super(new java.util.ArrayList()); }
    public AnimatableColor(java.util.List keyframes) { super(keyframes); }
}
