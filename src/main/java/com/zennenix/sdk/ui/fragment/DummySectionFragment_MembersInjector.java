/*
 * Puts a SharedPreferences into a DummySectionFragment's mSharedPreferences field. It does this
 * through injectMembers on an instance or through the static helper that takes a provider. Both
 * paths call the provider's get on every injection.
 */
package com.zennenix.sdk.ui.fragment;

import android.content.SharedPreferences;

import unnamed.yy;
import unnamed.zi;

public final class DummySectionFragment_MembersInjector implements yy<DummySectionFragment> {
  private final zi<SharedPreferences> mSharedPreferencesProvider;

  public DummySectionFragment_MembersInjector(zi<SharedPreferences> mSharedPreferencesProvider) {  
    // A null provider is rejected here only when assertions are enabled. Otherwise it fails later,
    // at the first injection.
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static yy<DummySectionFragment> create(zi<SharedPreferences> mSharedPreferencesProvider) {  
      return new DummySectionFragment_MembersInjector(mSharedPreferencesProvider);
  }

  /**
   * Skips the null check that injectMembers makes, so a null instance throws at the field write.
   */
  public static void injectMSharedPreferences(DummySectionFragment instance, zi<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  @Override
  public final void injectMembers(DummySectionFragment instance) {
    // Fails fast with a clear message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }
}
