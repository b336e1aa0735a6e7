package com.draverio.ezanvakti;

import android.view.View;

/**
 * Click listener holding a ListenerHost target; its onClick is implemented natively.
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final ListenerHost target;

    public ForwardingClickListener(ListenerHost target) {
        this.target = target;
    }

    @Override
    public final native void onClick(View v);
}
