package app.animation;

import android.view.View;

import app.animator.AnimationBuilder;

/** Starts a cross-fade from a view: {@code CrossFade.with(a).into(b)}. */
public final class CrossFade {
    public static AnimationBuilder with(View view) {
        return new AnimationBuilder(view);
    }
}
