/*
 * Binder-facing contract for a remote ad manager. It covers lifecycle control, loading and
 * readiness queries, ad size and unit id, listener registration, view exchange and ad info lookup.
 * Every method declares RemoteException, so each caller must handle a failed cross-process call.
 * AdListenerDelegate does this by logging the failure and treating the ad info as null.
 */
package ads.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.j1_2;

public interface IAdManager extends IInterface{

    public void destroy() throws RemoteException;

    public boolean isLoading() throws RemoteException;

    public boolean isReady() throws RemoteException;

    public void pause() throws RemoteException;

    public void resume() throws RemoteException;

    public void recordImpression() throws RemoteException;

    public void setMuted(boolean muted) throws RemoteException;

    public void setManualImpressions(boolean enabled) throws RemoteException;

    /**
     * Returns a boolean directly, unlike loadAdWithCallback, which returns nothing.
     */
    boolean loadAd(zzm zzm) throws RemoteException;

    public void loadAdWithCallback(zzm zzm, AdLoadCallback callback) throws RemoteException;

    AdAttributes getAdAttributes() throws RemoteException;

    public String getAdUnitId() throws RemoteException;

    public void setAdSize(zzs zzs) throws RemoteException;

    public zzs getAdSize() throws RemoteException;

    public void setAdEventListener(AdEventCallback callback) throws RemoteException;

    public void setAdMetadataListener(AdMetadataListener callback) throws RemoteException;

    public void setAdRequestListener(AdRequestListener callback) throws RemoteException;

    public void setAppEventCallback(j1_2 callback) throws RemoteException;

    public void setAdCallback(PaidEventListenerStub callback) throws RemoteException;

    /**
     * Views cross this interface inside IObjectWrapper. AddViewRunnable shows the unwrapping side
     * with ObjectWrapper.unwrap.
     */
    void attachView(IObjectWrapper iObjectWrapper) throws RemoteException;

    IObjectWrapper getViewWrapper() throws RemoteException;

    public void setAdOptions(zzga adOptionsParcel) throws RemoteException;

    /**
     * AdListenerDelegate calls this on every load and click to fill the listener's ad info.
     */
    public AdInfo getAdInfo() throws RemoteException;
}
