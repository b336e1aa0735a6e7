/*
 * Mutable holder for one frame's keyframe bounds, values and progress, which
 * ValueCallback.evaluate overwrites in place.
 */
package animation.keyframe2;

/**
 * Frame parameters passed to getValue().
 */
public final class FrameParams {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float startProgress;
    public float endProgress;
    public float progress;
}
