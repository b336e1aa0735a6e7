/*
 * Holds a fixed value and turns a frame's keyframe data into a result. evaluate writes its
 * arguments into the one FrameParams this instance owns, then hands that object to getValue.
 * getValue returns the stored value unless a subclass overrides it.
 */
package animation.keyframe2;

import com.airbnb.lottie.f_2;

/**
 * Value callback.
 */
public class ValueCallback
{
    public final Object value;
    /**
     * Shared by every evaluate call on this instance, so its fields are overwritten each time.
     */
    public final FrameParams frameInfo = new FrameParams();

    public ValueCallback()
    {
        this.value = null;
    }

    public ValueCallback(f_2 value)
    {
        this.value = value;
    }

    public Object getValue(FrameParams animationFrameInfo)
    {
        return this.value;
    }

    public final Object evaluate(float startFrame, float endFrame,
                                 Object startValue, Object endValue,
                                 float startProgress, float endProgress,
                                 float progress)
    {
        FrameParams animationFrameInfo = this.frameInfo;
        animationFrameInfo.startFrame = startFrame;
        animationFrameInfo.endFrame = endFrame;
        animationFrameInfo.startValue = startValue;
        animationFrameInfo.endValue = endValue;
        animationFrameInfo.startProgress = startProgress;
        animationFrameInfo.endProgress = endProgress;
        animationFrameInfo.progress = progress;
        return getValue(animationFrameInfo);
    }
}
