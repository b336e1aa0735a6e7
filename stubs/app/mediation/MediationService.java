// Stand-in for app.mediation.MediationService, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.mediation;
import com.applovin.impl.D4_2;

public class MediationService {
    public ads.core.Logger2 logger;
    public D4_2 signalCacheManager;
    public ads.core.SdkCore sdk;
    public Object reportEvent(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
}
