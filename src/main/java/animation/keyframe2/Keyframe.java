/*
 * Holds one animation segment: its start and end values, frames and optional interpolators.
 * getStartProgress and getEndProgress turn frames into fractions of the composition's span from L
 * to M. They compute once and cache the result, using Float.MIN_VALUE to mean not yet computed.
 * Without a composition they return 0 and 1. The constructors differ in which interpolators and
 * frames they fill in.
 */
package animation.keyframe2;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import com.airbnb.lottie.o_2;

import value.KeyframeValue;

/**
 * Keyframe implementation.
 */
public class Keyframe {
    public final o_2 composition;

    public final Interpolator interpolator;

    public final Object startValue;

    /**
     * Unlike startValue this can be reassigned; the single-value constructor points it at the same
     * object as startValue.
     */
    public Object endValue;

    public final float startFrame;

    /**
     * Boxed so it can be null, which getEndProgress treats as end progress 1. Once the end
     * progress is cached, later changes here no longer affect it.
     */
    public Float endFrame;

    public float cachedStartValue = -3.9876458E6F;
    public float cachedEndValue = -3.9876458E6F;
    public int cachedStartIntValue = 784923401;
    public int cachedEndIntValue = 784923401;

    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative one; both progress caches use
     * it as their not-yet-computed marker.
     */
    public float cachedStartProgress = Float.MIN_VALUE;

    public float cachedEndProgress = Float.MIN_VALUE;

    public PointF startPoint = null;

    public PointF endPoint = null;

    public final Interpolator xInterpolator;

    public final Interpolator yInterpolator;

    /**
     * Has no composition, so progress always spans 0 to 1. Every interpolator is null here, so
     * isStatic returns true.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(o_2 composition,
                    PointF startValue,
                    PointF endValue,
                    Interpolator interpolator,
                    Interpolator xInterpolator,
                    Interpolator yInterpolator,
                    float startFrame,
                    Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(o_2 composition,
                    Object startValue,
                    Object endValue,
                    BaseInterpolator interpolator, float startFrame,
                    Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Leaves interpolator and endFrame null, so with a composition getEndProgress yields 1.
     * isStatic is false when either axis interpolator is non-null.
     */
    public Keyframe(o_2 composition,
                    Object startValue,
                    Object endValue,
                    BaseInterpolator xInterpolator,
                    BaseInterpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * The same object serves as both start and end value and there are no interpolators, giving a
     * constant keyframe.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        // Tested before the cache, so a keyframe without a composition never reads L or M.
        if (this.composition == null) return 1.0F;
        if (this.cachedEndProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.cachedEndProgress = 1.0F;
            } else {
                float startProgress = getStartProgress();
                float endFrameValue = this.endFrame.floatValue();
                o_2 comp = this.composition;
                float compStartFrame = comp.L;
                float durationFrames = comp.M - compStartFrame;
                // Adds the frame span, as a fraction of M minus L, to the start progress. With
                // L=0, M=100, startFrame=25 and endFrame=75 this gives 0.25 + 50/100 = 0.75.
                this.cachedEndProgress = startProgress + (endFrameValue - this.startFrame) / durationFrames;
            }
        }
        return this.cachedEndProgress;
    }

    public final float getStartProgress() {
        if (this.composition == null) return 0.0F;
        if (this.cachedStartProgress == Float.MIN_VALUE) {
            float frame = this.startFrame;
            o_2 comp = this.composition;
            float compStartFrame = comp.L;
            // With L=10, M=110 and startFrame=60 this gives (60-10)/100 = 0.5, which later calls
            // reuse.
            this.cachedStartProgress = (frame - compStartFrame) / (comp.M - compStartFrame);
        }
        return this.cachedStartProgress;
    }

    public final boolean isStatic() {
        return (this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null);
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
