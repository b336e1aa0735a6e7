// Stand-in for com.applovin.impl.F5_2, the visibility tracker of a bundled ad SDK (renamed) that no served package holds:
// it keeps the view and thresholds it is given; no ad view is shown in this app, so it never reports a visible ad.
package com.applovin.impl;

import ads.core.SdkCore;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class F5_2 {
    public final ViewGroup root;
    public final SdkCore sdk;
    public final E5 listener;
    /** Guards the fields below. */
    public final Object B = new Object();
    public WeakReference<View> J = new WeakReference<>(null);
    public int K;
    public float L;
    public float M;
    public long N;
    public View tracked;

    public F5_2(ViewGroup root, SdkCore sdk, E5 listener) {
        this.root = root;
        this.sdk = sdk;
        this.listener = listener;
    }

    /** Stops tracking and clears the thresholds. */
    public void A() {
        synchronized (B) {
            tracked = null;
            J = new WeakReference<>(null);
            K = 0;
            L = 0f;
            M = 0f;
            N = 0L;
        }
    }

    /** Tracks the view (null tracks nothing). */
    public void C(View view) {
        synchronized (B) {
            tracked = view;
        }
    }
}
