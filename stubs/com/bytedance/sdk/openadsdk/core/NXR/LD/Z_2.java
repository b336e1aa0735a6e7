// Stand-in for Z_2, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package com.bytedance.sdk.openadsdk.core.NXR.LD;

public interface Z_2 {
    default Object LD(String a0) { return null; }
}
