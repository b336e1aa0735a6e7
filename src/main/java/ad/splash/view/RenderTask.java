/*
 * Runnable holding one QAg target; run passes it to the static method QAg.LD, the same call
 * RefreshTask makes.
 */
package ad.splash.view;

import com.bytedance.sdk.component.adexpress.dynamic.lk.QAg;

public final class RenderTask implements Runnable {
    public final QAg target;

    public RenderTask(final QAg target) {
        this.target = target;
    }

    @Override
    public final void run() {
        QAg.LD(target);
    }

}
