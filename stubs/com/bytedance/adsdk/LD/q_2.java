// Stand-in for a renamed Pangle Lottie-fork timer setting, used by app/json3/JsonUtils.kt.
package com.bytedance.adsdk.LD;

public class q_2 {
    public final int id;
    public int[] A;

    public q_2(int id) { this.id = id; }
}
