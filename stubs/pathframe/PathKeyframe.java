// Stand-in for a renamed Lottie keyframe of a point path, used by app/util2/SdkUtils.kt.
package pathframe;

import animation.keyframe.Keyframe;

public class PathKeyframe extends Keyframe {
    public PathKeyframe(com.bytedance.adsdk.LD.r_2 composition, Keyframe k) {
        super(composition, k.startValue, k.endValue, k.interpolator, k.interpolatorX, k.interpolatorY, k.startFrame, k.endFrame);
    }
}
