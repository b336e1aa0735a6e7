// Stand-in for com.google.android.gms.internal.ads.w1_2, an internal of a bundled ad/consent/analytics SDK that no served package holds:
// a text flag of the SDK (its value is looked up in client.ClientFlags' flag store, which answers the default).
package com.google.android.gms.internal.ads;

public class w1_2 extends r1_2 {
    public w1_2(String defaultValue) {
        super(defaultValue);
    }
}
