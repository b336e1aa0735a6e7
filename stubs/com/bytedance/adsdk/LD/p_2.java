// Stand-in for a renamed Pangle Lottie-fork interaction setting, used by app/json3/JsonUtils.kt.
package com.bytedance.adsdk.LD;

public class p_2 {
    public int A, B, C;
    public String E;
    public org.json.JSONArray D;
}
