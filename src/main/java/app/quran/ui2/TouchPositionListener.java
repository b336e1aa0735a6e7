/*
 * Records where each touch starts: on ACTION_DOWN (action 0) it stores x in touchX and y in
 * textScale and clears hasSeeked. It returns false, so other handlers still see the event.
 */
package app.quran.ui2;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPositionListener implements View.OnTouchListener {
    public final KuranPageFragment owner;

    public TouchPositionListener(KuranPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v,  MotionEvent event) {
        KuranPageFragment fragment = this.owner;
        if (event.getAction() == 0) {
            fragment.touchX = event.getX();
            fragment.textScale = event.getY();
            fragment.hasSeeked = false;
        }
        return false;
    }
}
