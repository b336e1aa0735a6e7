package app.animator;

import android.view.View;

/** Cross-fades from one view to another: the first fades out, the second fades in. */
public final class AnimationBuilder {
    public final View from;
    public long duration = 300L;

    public AnimationBuilder(View from) {
        this.from = from;
    }

    public void into(View to) {
        from.animate().alpha(0f).setDuration(duration).withEndAction(() -> from.setVisibility(View.GONE));
        to.setAlpha(0f);
        to.setVisibility(View.VISIBLE);
        to.animate().alpha(1f).setDuration(duration);
    }

    /** Morphs the view into another (a button into the bar it opens). */
    public void transformTo(View to) {
        into(to);
    }

    /** The way back: the other view gives way to this one again. */
    public void transformFrom(View other) {
        AnimationBuilder back = new AnimationBuilder(other);
        back.duration = duration;
        back.into(from);
    }
}
