/*
 * Animation that, on each frame, sets a ProgressBar to a value computed by
 * StringUtils2.interpolate from endProgress, startProgress and the interpolated time; all three
 * fields must be set before it starts.
 */
package app.melody;

import app.io.StringUtils2;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressAnimation extends Animation {
    public float startProgress;
    public float endProgress;
    public ProgressBar progressBar;

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        float value = StringUtils2.interpolate(endProgress, startProgress, interpolatedTime, startProgress);
        progressBar.setProgress((int) value);
    }
}
