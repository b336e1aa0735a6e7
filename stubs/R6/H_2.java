// Stand-in for a renamed Lottie animatable integer value, used by app/json3/JsonUtils.kt and app/util4/MiscUtils.kt.
package R6;

public class H_2 extends animatable.AnimatableInteger {
    public H_2(java.util.List keyframes) { super(keyframes); }
}
