// Stand-in for A_2, the step of the Pangle (ByteDance) ad SDK (renamed) that starts a web template render; nothing reaches a network.
package com.bytedance.sdk.openadsdk.core.OY;

public class A_2 implements Runnable {
    public final B_2 provider;

    public A_2(B_2 provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.render();
    }
}
