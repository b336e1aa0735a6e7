// Stand-in for a renamed Pangle Lottie-fork text asset setting, used by app/json3/JsonUtils.kt.
package com.bytedance.adsdk.LD;

public class j0_2 {
    public int A, D;
    public String B, C, E;
}
