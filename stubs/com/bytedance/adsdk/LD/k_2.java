// Stand-in for a shrunk LruCache (size A, access-ordered map B) of the Lottie copy in the Pangle SDK.
package com.bytedance.adsdk.LD;

public class k_2 {
    public int A;
    public final java.util.LinkedHashMap B = new java.util.LinkedHashMap(0, 0.75f, true);
}
