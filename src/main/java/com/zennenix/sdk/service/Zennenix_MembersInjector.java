/*
 * Fills three dependency fields of a Zennenix instance, mZennenixService, mSharedPreferences and
 * mGson, from Provider objects. The constructor or create stores the providers once. Each
 * injectMembers call then asks every provider for a value and assigns it. Whether instances are
 * shared between calls depends on how each provider is scoped. The static inject methods set one
 * field at a time from a provider that the caller passes in.
 */
package com.zennenix.sdk.service;

import android.content.SharedPreferences;

import com.zennenix.sdk.data.service.ZennenixService;
import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class Zennenix_MembersInjector implements MembersInjector<Zennenix> {
  private final Provider<ZennenixService> mZennenixServiceProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<Gson> mGsonProvider;

  public Zennenix_MembersInjector(Provider<ZennenixService> mZennenixServiceProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<Gson> mGsonProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // here and fails later, at get() inside injectMembers.
    assert mZennenixServiceProvider != null;
    this.mZennenixServiceProvider = mZennenixServiceProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public void injectMembers(Zennenix instance) {
    // Fails right away with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a provider throws, the fields assigned before it keep their
    // new values and the later fields stay unchanged.
    instance.mZennenixService = mZennenixServiceProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mGson = mGsonProvider.get();
  }

  public static MembersInjector<Zennenix> create(Provider<ZennenixService> mZennenixServiceProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<Gson> mGsonProvider) {
    return new Zennenix_MembersInjector(mZennenixServiceProvider, mSharedPreferencesProvider, mGsonProvider);
  }

  /**
   * Calls get() once for each use, so repeated calls may assign different objects if the provider
   * is not scoped.
   */
  public static void injectMZennenixService(Zennenix instance, Provider<ZennenixService> mZennenixServiceProvider) {
    instance.mZennenixService = mZennenixServiceProvider.get();
  }

  public static void injectMSharedPreferences(Zennenix instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMGson(Zennenix instance, Provider<Gson> mGsonProvider) {
    instance.mGson = mGsonProvider.get();
  }
}
