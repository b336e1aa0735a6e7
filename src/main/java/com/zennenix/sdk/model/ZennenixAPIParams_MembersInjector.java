/*
 * Puts a SharedPreferences into ZennenixAPIParams.mSharedPreferences, taking it from a Provider
 * each time it injects; create is a static factory, and injectMSharedPreferences makes the same
 * assignment without the null-instance check.
 */
package com.zennenix.sdk.model;

import android.content.SharedPreferences;

import unnamed.MembersInjector;
import unnamed.Provider;

/**
 * Copies the provider's SharedPreferences into ZennenixAPIParams.mSharedPreferences; get() is called
 * again on every injection.
 */
public final class ZennenixAPIParams_MembersInjector
    implements MembersInjector<ZennenixAPIParams> {

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public ZennenixAPIParams_MembersInjector(Provider<SharedPreferences> mSharedPreferencesProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails on the first injection.
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<ZennenixAPIParams> create(Provider<SharedPreferences> mSharedPreferencesProvider) {
      return new ZennenixAPIParams_MembersInjector(mSharedPreferencesProvider);
  }

  @Override
  public final void injectMembers(ZennenixAPIParams instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMSharedPreferences(ZennenixAPIParams instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }
}
