// Stand-in for ads.remote.AdEventCallback, the Mobile Ads SDK's ad listener binder (renamed): the mediation callbacks it forwards to; no ad is loaded.
package ads.remote;

public class AdEventCallback extends AdListenerStub {
    public api.connection.CommonUtils utils;

    public AdEventCallback() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }
}
