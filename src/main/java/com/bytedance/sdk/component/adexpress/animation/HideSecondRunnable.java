/*
 * Does the same as HideFirstRunnable: when run, it looks up the root for the given drawable's
 * widget through ViewController and sets that root's state to 4.
 */
package com.bytedance.sdk.component.adexpress.animation;

public final class HideSecondRunnable implements Runnable {
    public final BitmapGradientDrawable holder;

    public HideSecondRunnable(BitmapGradientDrawable bitmapGradientDrawable) {
        this.holder = bitmapGradientDrawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BitmapGradientDrawable bitmapGradientDrawable = this.holder;
        ViewController.getRoot(bitmapGradientDrawable.widget).setState(4);
    }
}
