package com.zennenix.sdk.di.module;

import com.zennenix.sdk.data.apiservice.ZennenixApiService;

import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;
import unnamed.Retrofit;

/**
 * Produces ZennenixApiService through Retrofit. Each get() pulls a Retrofit from the provider and
 * asks it for a new service implementation.
 */
public final class ServiceModule_ProvideZennenixApiServiceFactory implements Factory<ZennenixApiService> {
    private final ServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ServiceModule_ProvideZennenixApiServiceFactory(ServiceModule module,
            Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<ZennenixApiService> create(ServiceModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ServiceModule_ProvideZennenixApiServiceFactory(module, retrofitProvider);
    }

    @Override
    public final ZennenixApiService get() {
        // Only the produced service is null-checked. A null Retrofit would fail inside
        // provideZennenixApiService, at retrofit.create.
        return Preconditions.checkNotNull(
                module.provideZennenixApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
