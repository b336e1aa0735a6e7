// Stand-in for com.bytedance.sdk.openadsdk.common.E_2, a Pangle (ByteDance) ad SDK internal (shrunk name): the registry of ad-material holders by key; only the members the bundled code calls.
package com.bytedance.sdk.openadsdk.common;

public class E_2 {
    public static final java.util.Map<String, Object> A = new java.util.concurrent.ConcurrentHashMap<>();
}
