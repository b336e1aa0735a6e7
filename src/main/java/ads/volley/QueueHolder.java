/*
 * Static holder for one B0_2 queue, null until assigned, plus a lock.
 */
package ads.volley;

import com.google.android.gms.internal.ads.B0_2;

public final class QueueHolder {
    public static B0_2 instance = null;
    public static final Object lock = new Object();
}
