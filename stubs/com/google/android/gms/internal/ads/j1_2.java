// Stand-in for com.google.android.gms.internal.ads.j1_2, an internal of a bundled ad/consent/analytics SDK that no served package holds:
// the app-event listener binder (ads.remote.AppEventListenerStub) around the listener it forwards to; no ad is loaded.
package com.google.android.gms.internal.ads;

import ads.remote.AppEventListenerStub;

public class j1_2 extends AppEventListenerStub {
    /** The listener the app events go to (a mediation.BannerListener). */
    public final Object B;

    public j1_2(Object listener) {
        // The descriptor that ads.remote.AppEventListenerProxy, the client side, names.
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.B = listener;
    }
}
