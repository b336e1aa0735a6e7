/*
 * Stores the raw screen coordinates of each touch in the popup, where PopupOpenListener uses them
 * to place the window.
 */
package reaction;

import android.view.MotionEvent;
import android.view.View;

public final class PopupTouchTracker implements View.OnTouchListener {
    public final ReactionPopup popup;

    public PopupTouchTracker(ReactionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 记录最后的触摸位置
        popup.touchX = event.getRawX();
        popup.touchY = event.getRawY();
        // Returning false leaves the event unconsumed, so the click still reaches
        // PopupOpenListener.
        return false;
    }
}
