// Stand-in for com.applovin.impl.x_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// The consent flow's callback: hands the result on to the listener.
package com.applovin.impl;

public class x_2 {
    public final i4_2 A;
    public final h4_2 listener;

    public x_2(i4_2 manager, h4_2 listener) {
        this.A = manager;
        this.listener = listener;
    }

    public void B(g4_2 result) {
        listener.B(result);
    }
}
