// Stand-in for the impression manager of a bundled ad SDK (ads.core, renamed) that no served package holds:
// scheduled impressions are kept on the object; no impression is reported anywhere.
package ads.core;

import java.util.ArrayList;
import java.util.List;

public class ImpressionManager {
    public final List<Object[]> scheduled = new ArrayList<>();

    public void scheduleImpression(Object ad, long delayMillis, Object listener) {
        synchronized (scheduled) {
            scheduled.add(new Object[]{ad, delayMillis, listener});
        }
    }
}
