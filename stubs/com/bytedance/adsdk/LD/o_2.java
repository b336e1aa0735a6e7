// Stand-in for a renamed Pangle Lottie-fork global event setting, used by app/json3/JsonUtils.kt.
package com.bytedance.adsdk.LD;

public class o_2 {
    public int[][] A;
    public String B;
    public org.json.JSONArray C;
}
