// Stand-in for X6_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface X6_2 {
    default int zza() { return 0; }
    default android.media.MediaCodecInfo zzb(int a0) { return null; }
    default boolean zze() { return false; }
    default boolean isFeatureSupported(String a0, String a1, android.media.MediaCodecInfo.CodecCapabilities a2) { return false; }
    default boolean isFeatureRequired(String a0, android.media.MediaCodecInfo.CodecCapabilities a1) { return false; }
}
