// Stand-in for com.bytedance.sdk.openadsdk.core.OY.T_2, a Pangle (ByteDance) ad SDK internal (shrunk name): a template fetch's record; only the members the bundled code calls.
package com.bytedance.sdk.openadsdk.core.OY;

public class T_2 {
    public String F, A;
    public long C, B;
    public final java.util.concurrent.atomic.AtomicBoolean E = new java.util.concurrent.atomic.AtomicBoolean();
    public int code;
    public String message;
    public void A(int code, String message, String source) { this.code = code; this.message = message; this.A = source; }
}
