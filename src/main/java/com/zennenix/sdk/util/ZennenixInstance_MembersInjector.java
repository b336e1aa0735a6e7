/*
 * Copies one value from each of two providers into the instance. injectMembers sets both fields,
 * while each static helper sets one. Each provider's get runs on every injection.
 */
package com.zennenix.sdk.util;

import android.content.SharedPreferences;

import unnamed.qx;
import unnamed.yy;
import unnamed.zi;

/**
 * Fills mSharedPreferences and mGson on ZennenixInstance, which the ZennenixInstance constructor
 * triggers; both fields must stay non-private.
 */
public final class ZennenixInstance_MembersInjector implements yy<ZennenixInstance> {
  private final zi<SharedPreferences> mSharedPreferencesProvider;
  private final zi<qx> mGsonProvider;

  public ZennenixInstance_MembersInjector(zi<SharedPreferences> mSharedPreferencesProvider, zi<qx> mGsonProvider) {
    // These null checks act only when assertions are enabled.
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
  }

  public static yy<ZennenixInstance> create(zi<SharedPreferences> mSharedPreferencesProvider, zi<qx> mGsonProvider) {  
      return new ZennenixInstance_MembersInjector(mSharedPreferencesProvider, mGsonProvider);
  }

  public static void injectMSharedPreferences(ZennenixInstance instance, zi<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMGson(ZennenixInstance instance, zi<qx> mGsonProvider) {
    instance.mGson = mGsonProvider.get();
  }

  @Override
  public final void injectMembers(ZennenixInstance instance) {
    // Throws before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The preferences are set before the serializer, and getInitParams needs both.
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mGson = mGsonProvider.get();
  }
}
