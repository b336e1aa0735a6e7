// Stand-in for ads.remote.AdLoaderBuilderBinder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.remote;

import ads.remote.*;
import com.google.android.gms.internal.ads.J2_2;
import com.google.android.gms.internal.ads.K2_2;
import com.google.android.gms.internal.ads.N2_2;
import com.google.android.gms.internal.ads.zzbfl;

public class AdLoaderBuilderBinder {
    public AdLoaderBuilderBinder(Object a0) {}
    public void addHandler(N2_2 handler) { }
    public void setAdListener(AdMetadataListener listener) { }
    public void addHandlers(String name, K2_2 handler, J2_2 fallback) { }
    public void setOptionsParcel(zzbfl options) { }
    public IAdLoader build() { return null; }
}
