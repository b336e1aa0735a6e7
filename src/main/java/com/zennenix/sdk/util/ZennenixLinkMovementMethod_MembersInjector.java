/*
 * Pulls a ZennenixService and a qx from providers into a ZennenixLinkMovementMethod. injectMembers
 * sets both fields and each static helper sets one. getInstance triggers injection on every call,
 * so each provider's get runs on every call too.
 */
package com.zennenix.sdk.util;

import com.zennenix.sdk.data.service.ZennenixService;

import unnamed.qx;
import unnamed.yy;
import unnamed.zi;

/**
 * Sets mZennenixService and mGson on the shared ZennenixLinkMovementMethod; both fields must stay
 * non-private.
 */
public final class ZennenixLinkMovementMethod_MembersInjector implements yy<ZennenixLinkMovementMethod> {
  private final zi<ZennenixService> mZennenixServiceProvider;
  private final zi<qx> mGsonProvider;

  public ZennenixLinkMovementMethod_MembersInjector(zi<ZennenixService> mZennenixServiceProvider, zi<qx> mGsonProvider) {  
    // A null provider is caught here only when assertions are enabled.
    assert mZennenixServiceProvider != null;
    this.mZennenixServiceProvider = mZennenixServiceProvider;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
  }

  public static yy<ZennenixLinkMovementMethod> create(zi<ZennenixService> mZennenixServiceProvider, zi<qx> mGsonProvider) {  
      return new ZennenixLinkMovementMethod_MembersInjector(mZennenixServiceProvider, mGsonProvider);
  }

  public static void injectMZennenixService(ZennenixLinkMovementMethod instance, zi<ZennenixService> mZennenixServiceProvider) {
    instance.mZennenixService = mZennenixServiceProvider.get();
  }

  public static void injectMGson(ZennenixLinkMovementMethod instance, zi<qx> mGsonProvider) {
    instance.mGson = mGsonProvider.get();
  }

  @Override
  public final void injectMembers(ZennenixLinkMovementMethod instance) {
    // Throws before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are replaced on every injection, overwriting the values the shared instance held
    // before.
    instance.mZennenixService = mZennenixServiceProvider.get();
    instance.mGson = mGsonProvider.get();
  }
}
