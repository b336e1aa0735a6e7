/*
 * Ad manager binder stub that never really loads an ad. Each loadAd call logs a warning and posts
 * an AdManagerFailedNotifier to NetworkConfig.handler. Every other setter and lifecycle call is
 * ignored except setAdMetadataListener, which stores the listener the notifier reads when it runs.
 * Getters return null or false, so callers see an ad that is never ready and never loading.
 */
package ads.remote;

import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.j1_2;

import util.Logger2;
import util.NetworkConfig;

public final class AdManagerStub extends AdManagerBinder {
  /**
   * Stays null until setAdMetadataListener is called; while null, the posted notifier reports
   * nothing.
   */
  public AdFailedToLoadListener listener;

  public AdManagerStub() {
    super("com.google.android.gms.ads.internal.client.IAdManager");
  }

  @Override
  public final void setPaidEventListener(PaidEventListenerStub listener) {
  }

  @Override
  public final void setAdEventCallback(AdEventCallback callback) {
  }

  @Override
  public final void setWrapper(IObjectWrapper iObjectWrapper) {
  }

  @Override
  public final void setOptions(zzga options) {
  }

  @Override
  public final void setHandler(j1_2 handler) {
  }

  @Override
  public final void setAdConfig(zzs config) {
  }

  // Loading always fails here; the failure is reported to the listener on the main thread.
  @Override
  public final boolean loadAd(zzm request) {
    Logger2.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    // Posting means the listener is called later from the handler's queue rather than inside
    // loadAd.
    NetworkConfig.handler.post(new AdManagerFailedNotifier(this));
    // loadAdWithCallback, by contrast, does nothing and posts no failure.
    return false;
  }

  @Override
  public final void setAdRequestListener(AdRequestListener listener) {
  }

  @Override
  public final void setEnabled(boolean enabled) {
  }

  @Override
  public final boolean isReady() {
    // Both isReady and isLoading return false whatever was requested.
    return false;
  }

  @Override
  public final void loadAdWithCallback(zzm request, AdLoadCallback callback) {
  }

  @Override
  public final void setAdMetadataListener(AdMetadataListener listener) {
    // An AdMetadataListener is stored in an AdFailedToLoadListener field, so it must be a subtype
    // of that interface.
    this.listener = listener;
  }

  @Override
  public final boolean isLoading() {
    return false;
  }

  @Override
  public final void setMuted(boolean muted) {
  }

  @Override
  public final zzs getAdConfig() {
    return null;
  }

  @Override
  public final void stop() {
  }

  @Override
  public final void resume() {
  }

  @Override
  public final AdAttributes getAdAttributes() {
    return null;
  }

  @Override
  public final AdInfo getAdInfo() {
    return null;
  }

  @Override
  public final IObjectWrapper getWrapper() {
    return null;
  }

  @Override
  public final String getName() {
    return null;
  }

  @Override
  public final void destroy() {
  }

  @Override
  public final void pause() {
  }
}
