// Stand-in for ads.core.DataCollector, the device data collector, an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package ads.core;

import java.util.concurrent.atomic.AtomicReference;

public class DataCollector {
    /** The last advertising info read; nothing reads one in this app. */
    public static final AtomicReference<AdvertisingInfo> advertisingInfoRef = new AtomicReference<>();
    public boolean testModeFlag;

    public AdvertisingInfo getAdvertisingInfo() {
        AdvertisingInfo info = advertisingInfoRef.get();
        return info != null ? info : new AdvertisingInfo();
    }

    public static class AdvertisingInfo {
        public String advertisingId;
    }
}
