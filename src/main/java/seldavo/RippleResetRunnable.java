/*
 * Delayed task that sets an empty state set on a RippleDrawable, ending the pressed ripple that
 * EsmaReceiver starts.
 */
package seldavo;

import android.graphics.drawable.RippleDrawable;

public final class RippleResetRunnable implements Runnable {
    public final RippleDrawable drawable;

    public RippleResetRunnable(RippleDrawable rippleDrawable) {
        drawable = rippleDrawable;
    }

    @Override
    public final void run() {
        int[] iArr = new int[0];
        drawable.setState(iArr);
    }
}
