// Stand-in for a renamed Lottie animatable point value, used by app/util4/MiscUtils.kt.
package R6;

public class J_2 extends animatable.AnimatableValue {
    public J_2(java.util.List keyframes) { super(keyframes); }
}
