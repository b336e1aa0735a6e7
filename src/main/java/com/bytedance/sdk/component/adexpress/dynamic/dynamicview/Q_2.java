/*
 * Runnable that, only when the view's tD child exists, calls lc_2.Lxb with false, calls tD.ZU(),
 * makes tD invisible and removes it.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.view.View;

public final class Q_2 implements Runnable {
    public final lc_2 A;

    public Q_2(lc_2 view) {
        this.A = view;
    }

    @Override
    public final void run() {
        if (A.tD != null) {
            lc_2.Lxb(A, false);
            A.tD.ZU();
            A.tD.setVisibility(View.INVISIBLE);
            A.removeView(A.tD);
        }
    }
}
