/*
 * When run, sets the state of the root that ViewController finds for the drawable's widget to 4;
 * it keeps no state of its own.
 */
package com.bytedance.sdk.component.adexpress.animation;

public final class HideFirstRunnable implements Runnable {
    public final BitmapGradientDrawable holder;

    public HideFirstRunnable(BitmapGradientDrawable drawable) {
        this.holder = drawable;
    }

    @Override
    public final void run() {
        BitmapGradientDrawable drawable = this.holder;
        ViewController.getRoot(drawable.widget).setState(4);
    }
}
