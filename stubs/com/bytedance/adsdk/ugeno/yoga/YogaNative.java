// Stand-in for YogaNative, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package com.bytedance.adsdk.ugeno.yoga;

public class YogaNative {
    public YogaNative() {}
    public static long jni_YGNodeNewJNI() { return 0; }
}
