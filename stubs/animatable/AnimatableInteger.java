// Stand-in for AnimatableInteger, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package animatable;

public class AnimatableInteger extends AnimatableValue {
    public AnimatableInteger() { super(new java.util.ArrayList()); }
    public AnimatableInteger(java.util.List keyframes) { super(keyframes); }
}
