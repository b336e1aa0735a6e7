package com.zennenix.sdk.data.repository.impl;

import com.zennenix.sdk.data.apiservice.ZennenixApiService;

import unnamed.Factory;
import unnamed.Provider;

/**
 * Creates a new ZennenixRepositoryImpl and queries the service provider on every get(). Any
 * single-instance sharing must come from a scoped provider wrapped around this factory.
 */
public final class ZennenixRepositoryImpl_Factory implements Factory<ZennenixRepositoryImpl> {
  private final Provider<ZennenixApiService> zennenixApiServiceProvider;

  public ZennenixRepositoryImpl_Factory(Provider<ZennenixApiService> zennenixApiServiceProvider) {
    assert zennenixApiServiceProvider != null;
    this.zennenixApiServiceProvider = zennenixApiServiceProvider;
  }

  @Override
  public ZennenixRepositoryImpl get() {
    return new ZennenixRepositoryImpl(zennenixApiServiceProvider.get());
  }

  public static Factory<ZennenixRepositoryImpl> create(
      Provider<ZennenixApiService> zennenixApiServiceProvider) {
    return new ZennenixRepositoryImpl_Factory(zennenixApiServiceProvider);
  }
}
