/*
 * Runnable that calls the static lk.Lxb on the lk instance given at construction.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public final class S_2 implements Runnable {
    public final lk A;

    public S_2(lk owner) {
        this.A = owner;
    }

    @Override
    public final void run() {
        lk.Lxb(A);
    }
}
