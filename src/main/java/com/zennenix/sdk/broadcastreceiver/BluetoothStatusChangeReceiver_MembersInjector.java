/*
 * Fills the SharedPreferences field of a BluetoothStatusChangeReceiver from a provider stored at
 * construction. The component builds one such injector and passes every receiver it is handed to
 * injectMembers, which asks the provider again on each call.
 */
package com.zennenix.sdk.broadcastreceiver;

import android.content.SharedPreferences;

import unnamed.MembersInjector;
import unnamed.Provider;

public final class BluetoothStatusChangeReceiver_MembersInjector
    implements MembersInjector<BluetoothStatusChangeReceiver> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public BluetoothStatusChangeReceiver_MembersInjector(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<BluetoothStatusChangeReceiver> create(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new BluetoothStatusChangeReceiver_MembersInjector(mSharedPreferencesProvider);
  }

  /**
   * Static route to the same field write without an injector object. It has no explicit null
   * guard, so a null instance fails with the runtime's own NullPointerException.
   */
  public static void injectMSharedPreferences(
      BluetoothStatusChangeReceiver instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    // Writing the field directly from this class compiles only because the receiver's field is not
    // private and both classes share a package.
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  @Override
  public final void injectMembers(BluetoothStatusChangeReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }
}
