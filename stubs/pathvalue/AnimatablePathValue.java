// Stand-in for a renamed Lottie animatable point path, used by app/json3/JsonUtils.kt and app/util2/SdkUtils.kt.
package pathvalue;

public class AnimatablePathValue extends animatable.AnimatableValue {
    public AnimatablePathValue(java.util.List keyframes) { super(keyframes); }
}
