// Stand-in for ads.core.TopicsCallback, the AppLovin SDK's receiver of Privacy Sandbox topics, an internal no served
// package holds; only the members the bundled code calls. The topics it gets are not kept or sent anywhere.
package ads.core;

import android.os.OutcomeReceiver;

public class TopicsCallback implements OutcomeReceiver {
    @Override
    public void onResult(Object result) {}

    @Override
    public void onError(Throwable error) {}
}
