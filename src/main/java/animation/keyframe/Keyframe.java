/*
 * Describes one animation segment between a start value and an end value, with an optional shared
 * interpolator or per-axis interpolators and frame bounds. Start and end progress are computed
 * lazily against the r_2 object's B and R fields and cached in startProgress and endProgress.
 * getEndProgress builds on getStartProgress, so either may be called first. Constructors without
 * an r_2 give fixed progress of 0 and 1, so the keyframe covers the whole timeline with a static
 * value or a preset pair of values.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import animation.value.KeyframeValue;
import com.bytedance.adsdk.LD.r_2;

public class Keyframe {
    public final r_2 composition;
    public final Interpolator interpolator;
    public final Interpolator interpolatorX;
    public final Interpolator interpolatorY;
    /**
     * Nullable; null makes getEndProgress report 1.0, and the constructor taking two per-axis
     * interpolators always leaves it null.
     */
    public Float endFrame;
    public final float startFrame;
    public final Object startValue;
    public Object endValue;

    // Float.MIN_VALUE marks a progress value that has not been computed yet.
    public float startProgress;

    public float endProgress;

    public PointF firstPoint;

    public PointF secondPoint;

    public float startFloatValue = -3987645.8f;

    public float endFloatValue = -3987645.8f;

    public int startIntValue = 784923401;

    public int endIntValue = 784923401;

    /**
     * Uses one shared interpolator; the per-axis ones stay null.
     */
    public Keyframe(r_2 composition, Object startValue, Object endValue, BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.firstPoint = null;
        this.secondPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * True only when all three interpolators are null, which is always the case for the two
     * constructors that take no r_2.
     */
    public final boolean hasNoInterpolators() {
        return this.interpolator == null && this.interpolatorX == null && this.interpolatorY == null;
    }

    /**
     * Without an r_2 this returns 1.0 and caches nothing. Otherwise, on the first call, it adds
     * the frame span divided by (R - B) to the start progress; for example B=0, R=100,
     * startFrame=25, endFrame=50 gives 0.25 + 25/100 = 0.5.
     */
    public final float getEndProgress() {
        r_2 composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / (composition.R - composition.B));
            }
        }
        return this.endProgress;
    }

    /**
     * Maps startFrame into the B..R range as (startFrame - B) / (R - B) and caches the result; for
     * example B=10, R=110, startFrame=60 gives 0.5. Returns 0.0 when there is no r_2.
     */
    public final float getStartProgress() {
        r_2 composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - composition.B) / (composition.R - composition.B);
        }
        return this.startProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }

    /**
     * Holds a fixed pair of KeyframeValue objects over the widest frame range; with no r_2,
     * progress is always 0 to 1.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.firstPoint = null;
        this.secondPoint = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }

    /**
     * General form taking all three interpolators, any of which may be null.
     */
    public Keyframe(r_2 composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator interpolatorX, Interpolator interpolatorY, float startFrame, Float endFrame) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.firstPoint = null;
        this.secondPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Per-axis variant with no shared interpolator and no end frame.
     */
    public Keyframe(r_2 composition, Object startValue, Object endValue, BaseInterpolator interpolatorX, BaseInterpolator interpolatorY, float startFrame) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.firstPoint = null;
        this.secondPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Static keyframe that holds one value as both start and end over the widest frame range.
     */
    public Keyframe(Object value) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.firstPoint = null;
        this.secondPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }
}
