/*
 * Submits one settings fetch to the core task queue, answered by SdkStartCallback. The fetch
 * attempt count is pre-incremented, so each submission passes a number one higher than the last.
 */
package ads.core;

import com.applovin.impl.b5_2;
import com.applovin.impl.m3_2;

public final class CoreTaskRunnable implements Runnable {
    public final SdkCore sdk;

    public CoreTaskRunnable(SdkCore core) {
        this.sdk = core;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SdkCore core = this.sdk;
        core.getTaskManager().submit(new m3_2(++core.fetchAttemptCount, core, new SdkStartCallback(core)), b5_2.CORE);
    }
}
