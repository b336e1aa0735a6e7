// Stand-in for p_2, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package com.bytedance.sdk.openadsdk.core.OY;

public class p_2 implements Runnable {
    public p_2() {}
    public p_2(app.report2.AppRuntime a0, android.os.MessageQueue a1, int a2, int a3) {}
    public void run() {}
}
