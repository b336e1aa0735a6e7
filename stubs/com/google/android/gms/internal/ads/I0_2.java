// Stand-in for the renamed Volley log, used by app/util3/AppUtils.kt.
package com.google.android.gms.internal.ads;

public final class I0_2 {
    /** Error level. */
    public static void D(String format, Object... args) { android.util.Log.e("Volley", String.format(format, args)); }
    /** Verbose level. */
    public static void C(String format, Object... args) { android.util.Log.v("Volley", String.format(format, args)); }
}
