package app.animation;

import android.view.View;

import app.animator.AnimationBuilder;

/** Starts a cross-fade from a view: {@code Logger2.with(a).into(b)}. */
public final class Logger2 {
    public static AnimationBuilder with(View view) {
        return new AnimationBuilder(view);
    }
}
