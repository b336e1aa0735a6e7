// Stand-in for app.mediation.AdapterWrapper2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.mediation;
import com.applovin.impl.E1_2;

public class AdapterWrapper2 {
    public Object collectSignal(Object a0) { return null; }
    public com.applovin.impl.Y4_2 mediatedAd;
    public android.os.Handler handler;
    public Object callbackHandler;
    public final java.util.concurrent.atomic.AtomicBoolean finished = new java.util.concurrent.atomic.AtomicBoolean();
    public Object runTask(Object a0, Object a1) { return null; }
    public Object initialize(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
}
