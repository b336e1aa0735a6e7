/*
 * Runnable that calls the static xan.Lxb on the xan instance it holds.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public final class X_2 implements Runnable {
    public final xan A;

    public X_2(xan owner) {
        this.A = owner;
    }

    @Override
    public final void run() {
        xan.Lxb(A);
    }
}
