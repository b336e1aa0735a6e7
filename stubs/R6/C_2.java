// Stand-in for a renamed Lottie animatable color value, used by app/util4/MiscUtils.kt.
package R6;

public class C_2 extends animatable.AnimatableColor {
    public C_2(java.util.List keyframes) { super(keyframes); }
}
