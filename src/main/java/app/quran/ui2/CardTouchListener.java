package app.quran.ui2;

import android.view.MotionEvent;
import android.view.View;

/** Keeps touches on the player card from reaching the page below it. */
public final class CardTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
