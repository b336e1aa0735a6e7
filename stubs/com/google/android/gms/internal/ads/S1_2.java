// Stand-in for a renamed GMS ads flag, used by app/util2/SdkUtils.kt.
package com.google.android.gms.internal.ads;

public class S1_2 {
    /** The crash report sample rate. */
    public static final S1_2 F = new S1_2(1.0d);

    private final Object value;

    public S1_2(Object value) { this.value = value; }

    public Object C() { return value; }
}
