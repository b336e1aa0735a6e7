/*
 * Forwards touches from a wider view into owner.pager. Touches outside the centre page are shifted
 * so they land on it. The shift is computed on ACTION_DOWN and kept in offset for the rest of the
 * gesture.
 */
package app.welmenix.ui;

import android.view.MotionEvent;
import android.view.View;

public final class PagerTouchListener implements View.OnTouchListener {

    public final WelmenixMainFragment owner;

    public int offset;

    public PagerTouchListener(WelmenixMainFragment owner) {
        this.owner = owner;
        offset = 0;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        WelmenixMainFragment owner = this.owner;
        if (action == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            // The centre page's width in pixels: density times pagerWidth in dp.
            float touchCenter = owner.displayMetrics.density * owner.pagerWidth;
            offset = 0;
            // Example: pager width 1000 and touchCenter 300 put the right edge at 650. x = 800
            // gives -150 - 150 = -300, moving the touch to 500, the centre. A left touch at 200
            // gives 150 + 150 = 300, which also moves it to 500. Touches already inside the page
            // keep offset 0.
            if (x > (owner.pager.getWidth() + touchCenter) / 2.0F) {
                offset = (int) ((x - (owner.pager.getWidth() + touchCenter) / 2.0F) * -1)
                        - (int) (touchCenter / 2.0F);
            } else if (x < (owner.pager.getWidth() - touchCenter) / 2.0F) {
                offset = (int) ((owner.pager.getWidth() - touchCenter) / 2.0F - x)
                        + (int) (touchCenter / 2.0F);
            }
        }
        // The same offset shifts every later move and up event of the gesture, so a drag stays
        // continuous.
        event.offsetLocation(offset, 0);
        // The touch is consumed even when autoAdvance blocks forwarding.
        if (!owner.autoAdvance) {
            owner.pager.dispatchTouchEvent(event);
        }
        return true;
    }
}
