package com.zennenix.sdk.data.service.impl;

import com.zennenix.sdk.data.repository.ZennenixRepository;

import unnamed.Factory;
import unnamed.Provider;

/**
 * Creates a new ZennenixServiceImpl and queries the repository provider on every get(). Any sharing
 * of one instance comes from a wrapping scoped provider, not from here.
 */
public final class ZennenixServiceImpl_Factory implements Factory<ZennenixServiceImpl> {
  private final Provider<ZennenixRepository> mZennenixRepositoryProvider;

  public ZennenixServiceImpl_Factory(Provider<ZennenixRepository> mZennenixRepositoryProvider) {
    assert mZennenixRepositoryProvider != null;
    this.mZennenixRepositoryProvider = mZennenixRepositoryProvider;
  }

  @Override
  public ZennenixServiceImpl get() {
    return new ZennenixServiceImpl(mZennenixRepositoryProvider.get());
  }

  public static Factory<ZennenixServiceImpl> create(
      Provider<ZennenixRepository> mZennenixRepositoryProvider) {
    return new ZennenixServiceImpl_Factory(mZennenixRepositoryProvider);
  }
}
