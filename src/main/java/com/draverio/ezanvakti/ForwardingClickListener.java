package com.draverio.ezanvakti;

import android.view.View;

/**
 * Click listener holding a ListenerHost target; each click is handed on to it.
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final ListenerHost target;

    public ForwardingClickListener(ListenerHost target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.onClick(v);
    }
}
