/*
 * Focus listener for TV-style cards: a focused card is raised, scaled up 6 percent and made fully
 * opaque, and an unfocused card returns to its base size, lower elevation and 0.9 alpha.
 */
package app.multimedia.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public FocusScaleListener() {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view must be a CardView, or the cast throws ClassCastException.
        CardView card = (CardView) v;
        if (hasFocus) {
            card.setElevation(3.0f);
            float scaleFactor = 1.06f;
            v.setScaleX(scaleFactor);
            v.setScaleY(scaleFactor);
            v.setAlpha(1.0f);
        } else {
            card.setElevation(1.0f);
            float scaleFactor = 1.0f;
            v.setScaleX(scaleFactor);
            v.setScaleY(scaleFactor);
            v.setAlpha(0.9f);
        }
    }
}
