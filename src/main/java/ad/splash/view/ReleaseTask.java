/*
 * Runnable holding one QAg target; run passes it to the static QAg.Lxb and calls LD on the object
 * that returns.
 */
package ad.splash.view;

import com.bytedance.sdk.component.adexpress.dynamic.lk.QAg;

public final class ReleaseTask implements Runnable {
    public final QAg target;

    public ReleaseTask(final QAg target) {
        this.target = target;
    }

    @Override
    public final void run() {
        QAg.Lxb(target).LD();
    }

}
