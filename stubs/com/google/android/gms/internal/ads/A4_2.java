// Stand-in for com.google.android.gms.internal.ads.A4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// A: the SDK's background executor; here it runs each task on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class A4_2 {
    public static final Executor A = Runnable::run;
}
