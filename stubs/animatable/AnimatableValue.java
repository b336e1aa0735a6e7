// Stand-in for a renamed Lottie animatable value (its keyframes), used by app/json3/JsonUtils.kt and app/util2/SdkUtils.kt and app/util4/MiscUtils.kt.
package animatable;

import animation.keyframe.Keyframe;
import java.util.List;

public class AnimatableValue {
    private final List keyframes;

    /** Takes the list of animation.keyframe.Keyframe. */
    public AnimatableValue(List keyframes) { this.keyframes = keyframes; }

    public List getKeyframes() { return keyframes; }

    /** Static when there is one keyframe that does not animate. */
    public boolean isStatic() {
        return keyframes.isEmpty() || keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).hasNoInterpolators();
    }
}
