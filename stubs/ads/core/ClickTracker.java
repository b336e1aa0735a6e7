// Stand-in for ads.core.ClickTracker, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.core;
import android.adservices.measurement.MeasurementManager;

public class ClickTracker {
    public android.adservices.topics.TopicsManager topicsManager;
    public SdkCore sdk;
    public TopicsCallback callback;
    public java.util.concurrent.ScheduledThreadPoolExecutor executor;
    public MeasurementManager measurementManager;
}
