// Stand-in for ads.remote.AdManagerBinder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.remote;

import ads.remote.*;
import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.j1_2;

/**
 * Every setter and lifecycle call ignores its arguments, and every query returns false or null, so
 * loadAd reports no load and the binder keeps no state.
 */
public class AdManagerBinder {
    public AdManagerBinder(Object a0) {}
    public void setPaidEventListener(PaidEventListenerStub listener) { }
    public void setAdEventCallback(AdEventCallback callback) { }
    public void setWrapper(IObjectWrapper iObjectWrapper) { }
    public void setOptions(zzga options) { }
    public void setHandler(j1_2 handler) { }
    public void setAdConfig(zzs config) { }
    public boolean loadAd(zzm request) { return false; }
    public void setAdRequestListener(AdRequestListener listener) { }
    public void setEnabled(boolean enabled) { }
    public boolean isReady() { return false; }
    public void loadAdWithCallback(zzm request, AdLoadCallback callback) { }
    public void setAdMetadataListener(AdMetadataListener listener) { }
    public boolean isLoading() { return false; }
    public void setMuted(boolean muted) { }
    public zzs getAdConfig() { return null; }
    public void stop() { }
    public void resume() { }
    public AdAttributes getAdAttributes() { return null; }
    public AdInfo getAdInfo() { return null; }
    public IObjectWrapper getWrapper() { return null; }
    public String getName() { return null; }
    public void destroy() { }
    public void pause() { }
}
