/*
 * Binder-side ad loader builder that ignores handlers and options, keeps only the failure
 * listener, and builds an AdLoaderStub from itself.
 */
package ads.remote;

import com.google.android.gms.internal.ads.J2_2;
import com.google.android.gms.internal.ads.K2_2;
import com.google.android.gms.internal.ads.N2_2;
import com.google.android.gms.internal.ads.zzbfl;

public final class AdLoaderBuilder extends AdLoaderBuilderBinder {
  /**
   * AdFailedToLoadNotifier reads this through its owner's builder; it stays null until
   * setAdListener is called.
   */
  public AdFailedToLoadListener listener;

  public AdLoaderBuilder() {
    super("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
  }

  @Override
  public final void addHandler(N2_2 handler) {
  }

  @Override
  public final void setAdListener(AdMetadataListener listener) {
    this.listener = listener;
  }

  @Override
  public final void addHandlers(String name, K2_2 handler, J2_2 fallback) {
  }

  @Override
  public final void setOptionsParcel(zzbfl options) {
  }

  @Override
  public final IAdLoader build() {
    // Each call returns a new stub constructed from this builder.
    return new AdLoaderStub(this);
  }
}
