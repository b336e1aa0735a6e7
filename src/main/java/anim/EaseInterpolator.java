package anim;

import android.view.animation.Interpolator;

/** Ease-in-out: slow start, fast middle, slow end (a cosine curve from 0 to 1). */
public final class EaseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0d) + 0.5f;
    }
}
