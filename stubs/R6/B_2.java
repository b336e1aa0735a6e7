// Stand-in for a renamed Lottie animatable float value, used by app/json3/JsonUtils.kt and app/util2/SdkUtils.kt and app/util4/MiscUtils.kt.
package R6;

public class B_2 extends animatable.AnimatableScalar {
    public B_2(java.util.List keyframes) { super(keyframes); }
}
