/*
 * Schedules a single integration error report, only when isMaxEnvironment() holds and the delay
 * setting is positive.
 */
package ads.core;

import com.applovin.impl.M0_2;
import com.applovin.impl.T2_2;
import com.applovin.impl.b5_2;
import com.applovin.impl.n3_2;

import java.util.concurrent.TimeUnit;

public final class IntegrationErrorReportRunnable implements Runnable {
    public final SdkCore sdk;

    public IntegrationErrorReportRunnable(SdkCore core) {
        this.sdk = core;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.sdk.isMaxEnvironment()) {
            Long delaySeconds = (Long) this.sdk.getSetting(T2_2.c5);
            // The setting is unboxed, so a null value would throw; zero or negative skips the
            // report. The value is in seconds, e.g. 30 becomes a 30000 ms delay.
            if (delaySeconds > 0L) {
                this.sdk.getTaskManager().schedule(new n3_2(this.sdk, true, "submitIntegrationErrorReport", new M0_2(this.sdk)), b5_2.OTHER, TimeUnit.SECONDS.toMillis(delaySeconds), false);
            }
        }
    }
}
