/*
 * Sets the SharedPreferences field of a HostAppRunningStatusReceiver. The preferences come from
 * the provider held since construction, and the component calls injectMembers once for each
 * receiver instance it injects.
 */
package com.zennenix.sdk.broadcastreceiver;

import android.content.SharedPreferences;

import unnamed.MembersInjector;
import unnamed.Provider;

public final class HostAppRunningStatusReceiver_MembersInjector
    implements MembersInjector<HostAppRunningStatusReceiver> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public HostAppRunningStatusReceiver_MembersInjector(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    // The assert only checks when the JVM runs with assertions enabled. Otherwise a null provider
    // is kept and is first dereferenced in injectMembers.
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<HostAppRunningStatusReceiver> create(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new HostAppRunningStatusReceiver_MembersInjector(mSharedPreferencesProvider);
  }

  public static void injectMSharedPreferences(
      HostAppRunningStatusReceiver instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  @Override
  public final void injectMembers(HostAppRunningStatusReceiver instance) {
    // The explicit check gives a clear message before the provider is asked for anything, unlike
    // injectMSharedPreferences above.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }
}
