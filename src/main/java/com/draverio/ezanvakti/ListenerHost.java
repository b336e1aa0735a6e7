package com.draverio.ezanvakti;

import android.view.View;

/**
 * The target that a ForwardingClickListener hands its view's clicks on to.
 */
public interface ListenerHost {
    void onClick(View v);
}
