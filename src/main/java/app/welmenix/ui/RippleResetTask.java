/*
 * Sets an empty state array on the ripple when run, which undoes the pressed state set earlier.
 */
package app.welmenix.ui;

import android.graphics.drawable.RippleDrawable;

public final class RippleResetTask implements Runnable {

    public final RippleDrawable drawable;

    public RippleResetTask(RippleDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        drawable.setState(new int[0]);
    }
}
