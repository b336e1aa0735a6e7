/*
 * Runnable holding one QAg target; run passes it to the static method QAg.LD. It makes the same
 * call as RenderTask.
 */
package ad.splash.view;

import com.bytedance.sdk.component.adexpress.dynamic.lk.QAg;

public final class RefreshTask implements Runnable {
    public final QAg target;

    public RefreshTask(final QAg target) {
        this.target = target;
    }

    @Override
    public final void run() {
        QAg.LD(target);
    }

}
