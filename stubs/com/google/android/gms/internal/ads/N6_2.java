// Stand-in for com.google.android.gms.internal.ads.N6_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// A Handler whose messages pass through A(Message), which subclasses wrap.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class N6_2 extends Handler {
    public N6_2(Looper looper) { super(looper); }

    public void A(Message message) { super.dispatchMessage(message); }

    @Override
    public void dispatchMessage(Message message) { A(message); }
}
