// Stand-in for N_2, the render-stage step of the Pangle (ByteDance) ad SDK (renamed); it logs the stage on the context's tracker; nothing reaches a network.
package com.bytedance.sdk.openadsdk.core.OY;

import app.tracking.DynamicTracker;

public class N_2 implements Runnable {
    public final O_2 context;
    public final String stage;

    public N_2(O_2 context, String stage) {
        this.context = context;
        this.stage = stage;
    }

    @Override
    public void run() {
        if (context.B instanceof DynamicTracker) ((DynamicTracker) context.B).logEvent(stage);
    }
}
