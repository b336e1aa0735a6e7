// Stand-in for ads.core.ClickRegistrationReceiver, an internal of a bundled ad/consent/analytics SDK that no served package holds:
// the outcome receiver of one click registration with the platform's ad measurement; it only logs the outcome.
package ads.core;

import android.os.OutcomeReceiver;

public class ClickRegistrationReceiver implements OutcomeReceiver<Object, Exception> {
    public final ClickTracker tracker;

    public ClickRegistrationReceiver(ClickTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onResult(Object result) {
        Logger2.debug("PrivacySandboxService", "Click registered");
    }

    @Override
    public void onError(Exception error) {
        Logger2.warn("PrivacySandboxService", "Click registration failed", error);
    }
}
