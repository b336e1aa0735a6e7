/*
 * Closes the chain the other module factories build up. ServiceModule builds its
 * ZennenixRepository argument over the API service that Retrofit creates. create and the
 * constructor take the same two arguments and keep them in final fields.
 * proxyProvideZennenixService offers the module call without Preconditions.checkNotNull.
 */
package com.zennenix.sdk.di.module;

import com.zennenix.sdk.data.repository.ZennenixRepository;
import com.zennenix.sdk.data.service.ZennenixService;

import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;

/**
 * Wraps a ZennenixRepository from the provider in a ZennenixServiceImpl. Each get() produces a new
 * service over whatever repository the provider returns.
 */
public final class ServiceModule_ProvideZennenixServiceFactory implements Factory<ZennenixService> {
    private final ServiceModule module;
    /**
     * This provider is asked on every get; if it returns a new repository each time, every service
     * it feeds is independent.
     */
    private final Provider<ZennenixRepository> zennenixRepositoryProvider;

    public ServiceModule_ProvideZennenixServiceFactory(ServiceModule module,
            Provider<ZennenixRepository> zennenixRepositoryProvider) {
        // This is checked only with assertions enabled; a null module otherwise fails when get
        // first runs.
        assert module != null;
        this.module = module;
        assert zennenixRepositoryProvider != null;
        this.zennenixRepositoryProvider = zennenixRepositoryProvider;
    }

    public static Factory<ZennenixService> create(ServiceModule module,
            Provider<ZennenixRepository> zennenixRepositoryProvider) {
        return new ServiceModule_ProvideZennenixServiceFactory(module, zennenixRepositoryProvider);
    }

    public static ZennenixService proxyProvideZennenixService(ServiceModule instance,
            ZennenixRepository zennenixRepository) {
        return instance.provideZennenixService(zennenixRepository);
    }

    @Override
    public final ZennenixService get() {
        // The repository is fetched before the module is called, and the null check covers only
        // the returned service.
        return Preconditions.checkNotNull(
                module.provideZennenixService(zennenixRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
