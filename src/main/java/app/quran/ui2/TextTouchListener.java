/*
 * The offset is stored on the reader fragment as lastVisibleIndex, and the listener never consumes
 * the event.
 */
package app.quran.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Remembers the text offset under the finger when a touch starts.
 */
public final class TextTouchListener implements View.OnTouchListener {
    public final QuranFragment reader;
    public final TextView textView;

    public TextTouchListener(QuranFragment reader, TextView textView) {
        this.reader = reader;
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        QuranFragment screen = reader;
        // Action 0 is MotionEvent.ACTION_DOWN; move and up events leave the stored offset
        // unchanged.
        if (event.getAction() == 0) {
            float x = event.getX();
            float y = event.getY();
            screen.lastVisibleIndex = textView.getOffsetForPosition(x, y);
            // Returning false lets the TextView handle the touch as well, so its own selection and
            // click handling still run.
            return false;
        }
        return false;
    }
}
