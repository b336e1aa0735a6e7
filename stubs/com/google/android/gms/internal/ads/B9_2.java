// Stand-in for a renamed Guava timeout future, used by app/util3/AppUtils.kt.
package com.google.android.gms.internal.ads;

public class B9_2<V> extends e9_2<V> {
    /** The future being waited for. */
    public e9_2<V> H;
    /** The scheduled timeout. */
    public java.util.concurrent.ScheduledFuture<?> I;
}
