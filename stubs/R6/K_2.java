// Stand-in for a renamed Lottie animatable gradient color value, used by app/util4/MiscUtils.kt.
package R6;

public class K_2 extends animatable.AnimatableValue {
    public K_2(java.util.List keyframes) { super(keyframes); }
}
